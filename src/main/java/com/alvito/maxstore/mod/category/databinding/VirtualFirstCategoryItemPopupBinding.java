/*
 * Binds the virtual_first_category_item_popup layout, looking up the same four IDs as
 * VirtualFirstCategoryItemBinding but not view_padding, so a layout with no such view still binds
 * here. inflate builds the tree and hands its root to bind. bind returns a binding holding a
 * RelativeLayout root and four child references, or throws for the first ID it cannot find.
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

public final class VirtualFirstCategoryItemPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as EasyImageView, so the found view must be of that type; the generic lookup casts it
   * on assignment in bind.
   */
  @NonNull
  public final EasyImageView easyIvFirstCategoryIcon;

  @NonNull
  public final ImageView ivFirstCategoryIconBg;

  @NonNull
  public final RelativeLayout rlFirstCategoryIcon;

  @NonNull
  public final EasyTextView tvFirstCategoryName;

  /**
   * Private; bind calls it only after all four lookups succeed.
   */
  private VirtualFirstCategoryItemPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyImageView easyIvFirstCategoryIcon, @NonNull ImageView ivFirstCategoryIconBg,
      @NonNull RelativeLayout rlFirstCategoryIcon, @NonNull EasyTextView tvFirstCategoryName) {
    this.rootView = rootView;
    this.easyIvFirstCategoryIcon = easyIvFirstCategoryIcon;
    this.ivFirstCategoryIconBg = ivFirstCategoryIconBg;
    this.rlFirstCategoryIcon = rlFirstCategoryIcon;
    this.tvFirstCategoryName = tvFirstCategoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualFirstCategoryItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualFirstCategoryItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root; any attaching happens next, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.virtual_first_category_item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualFirstCategoryItemPopupBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the first missing view.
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

      // Casting to RelativeLayout means a root of another type throws ClassCastException.
      return new VirtualFirstCategoryItemPopupBinding((RelativeLayout) rootView,
          easyIvFirstCategoryIcon, ivFirstCategoryIconBg, rlFirstCategoryIcon, tvFirstCategoryName);
    }
    // Example: with the first three found and tv_first_category_name absent, the message names
    // tv_first_category_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
