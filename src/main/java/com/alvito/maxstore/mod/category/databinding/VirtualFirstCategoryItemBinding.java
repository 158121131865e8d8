/*
 * Binds the views of the virtual_first_category_item layout. inflate produces the tree, and bind
 * finds five child IDs in order, then either returns a binding holding all of them under a
 * RelativeLayout root or throws naming the first missing one. It shares four IDs with
 * VirtualFirstCategoryItemPopupBinding and adds view_padding, so a layout without that view cannot
 * be bound by this class.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.category.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyTextView;

public final class VirtualFirstCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyImageView easyIvFirstCategoryIcon;

  @NonNull
  public final ImageView ivFirstCategoryIconBg;

  @NonNull
  public final RelativeLayout rlFirstCategoryIcon;

  @NonNull
  public final EasyTextView tvFirstCategoryName;

  /**
   * Held as plain View; bind only requires that some view with the view_padding ID exists,
   * whatever its class.
   */
  @NonNull
  public final View viewPadding;

  /**
   * Private; bind is the only caller, once every argument has been found.
   */
  private VirtualFirstCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyImageView easyIvFirstCategoryIcon, @NonNull ImageView ivFirstCategoryIconBg,
      @NonNull RelativeLayout rlFirstCategoryIcon, @NonNull EasyTextView tvFirstCategoryName,
      @NonNull View viewPadding) {
    this.rootView = rootView;
    this.easyIvFirstCategoryIcon = easyIvFirstCategoryIcon;
    this.ivFirstCategoryIconBg = ivFirstCategoryIconBg;
    this.rlFirstCategoryIcon = rlFirstCategoryIcon;
    this.tvFirstCategoryName = tvFirstCategoryName;
    this.viewPadding = viewPadding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualFirstCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualFirstCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the return value is this layout's root; a parent, if
    // present, lends its layout params.
    View root = inflater.inflate(R.layout.virtual_first_category_item, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualFirstCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The ID is assigned before each search, so a break reports the exact view that was missing.
    missingId: {
      id = R.id.easy_iv_first_category_icon;
      EasyImageView easyIvFirstCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (easyIvFirstCategoryIcon == null) {
        break missingId;
      }

      id = R.id.iv_first_category_icon_bg;
      ImageView ivFirstCategoryIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstCategoryIconBg == null) {
        break missingId;
      }

      id = R.id.rl_first_category_icon;
      RelativeLayout rlFirstCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlFirstCategoryIcon == null) {
        break missingId;
      }

      id = R.id.tv_first_category_name;
      EasyTextView tvFirstCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCategoryName == null) {
        break missingId;
      }

      // This fifth lookup is the one the popup binding does not perform.
      id = R.id.view_padding;
      View viewPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewPadding == null) {
        break missingId;
      }

      return new VirtualFirstCategoryItemBinding((RelativeLayout) rootView, easyIvFirstCategoryIcon,
          ivFirstCategoryIconBg, rlFirstCategoryIcon, tvFirstCategoryName, viewPadding);
    }
    // Example: if easy_iv_first_category_icon is absent, the very first break fires and the
    // message names that resource without searching the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
