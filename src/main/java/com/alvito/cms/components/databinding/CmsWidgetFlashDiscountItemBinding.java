/*
 * Wraps the flash discount item layout: a RelativeLayout root holding two ImageViews and two text
 * views, plus the root exposed a second time as rlDiscountPrice. inflate builds the tree, and bind
 * resolves the four children by ID in declaration order, stopping at the first one that is absent.
 * The constructor stores the results unchanged. Because rlDiscountPrice and getRoot return the
 * same object, a change made through either, such as visibility or padding, affects the whole
 * item.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyTextView;

public final class CmsWidgetFlashDiscountItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDiscountMiddleIcon;

  @NonNull
  public final ImageView ivDiscountVIcon;

  @NonNull
  public final RelativeLayout rlDiscountPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final EasyTextView tvDiscountPrice;

  private CmsWidgetFlashDiscountItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDiscountMiddleIcon, @NonNull ImageView ivDiscountVIcon,
      @NonNull RelativeLayout rlDiscountPrice, @NonNull TextView tvDiscount,
      @NonNull EasyTextView tvDiscountPrice) {
    this.rootView = rootView;
    this.ivDiscountMiddleIcon = ivDiscountMiddleIcon;
    this.ivDiscountVIcon = ivDiscountVIcon;
    this.rlDiscountPrice = rlDiscountPrice;
    this.tvDiscount = tvDiscount;
    this.tvDiscountPrice = tvDiscountPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsWidgetFlashDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsWidgetFlashDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cms_widget_flash_discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsWidgetFlashDiscountItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so the error names the first absent view: if both icons are
      // missing, iv_discount_middle_icon is reported.
      id = R.id.iv_discount_middle_icon;
      ImageView ivDiscountMiddleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountMiddleIcon == null) {
        break missingId;
      }

      id = R.id.iv_discount_v_icon;
      ImageView ivDiscountVIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountVIcon == null) {
        break missingId;
      }

      // The root view itself is the discount price layout.
      RelativeLayout rlDiscountPrice = (RelativeLayout) rootView;

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      EasyTextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rlDiscountPrice. Both casts fail
      // with ClassCastException if the layout root is not a RelativeLayout.
      return new CmsWidgetFlashDiscountItemBinding((RelativeLayout) rootView, ivDiscountMiddleIcon,
          ivDiscountVIcon, rlDiscountPrice, tvDiscount, tvDiscountPrice);
    }
    // id still holds the ID whose lookup broke out of the block. This line runs only after a
    // failed lookup, so it never sees a stale value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
