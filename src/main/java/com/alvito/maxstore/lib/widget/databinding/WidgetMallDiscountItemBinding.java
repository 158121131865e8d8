/*
 * Exposes the mall discount item layout through final fields: its RelativeLayout root, which
 * doubles as rlDiscountPrice, two icon images, a discount TextView and an EasyTextView price.
 * Inflation ends in bind, and bind can also be handed a root inflated elsewhere. The four children
 * are checked by id in a fixed order, and the constructor runs only once all are found.
 */
package com.alvito.maxstore.lib.widget.databinding;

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

import com.alvito.maxstore.lib.widget.R;
import com.github.easyview.EasyTextView;

public final class WidgetMallDiscountItemBinding implements ViewBinding {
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

  private WidgetMallDiscountItemBinding(@NonNull RelativeLayout rootView,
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
  public static WidgetMallDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMallDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view; the optional addView below does that
    // instead. A parent is therefore required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_mall_discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMallDiscountItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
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

      // The root stands in for rlDiscountPrice, so this line looks nothing up. If the inflated
      // root is not a RelativeLayout, it throws ClassCastException before tv_discount is checked.
      RelativeLayout rlDiscountPrice = (RelativeLayout) rootView;

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      // The lookup result is assigned as EasyTextView, so the layout's tv_discount_price must be
      // that type or the assignment throws ClassCastException.
      EasyTextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      return new WidgetMallDiscountItemBinding((RelativeLayout) rootView, ivDiscountMiddleIcon,
          ivDiscountVIcon, rlDiscountPrice, tvDiscount, tvDiscountPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup order decides the report. With ivDiscountMiddleIcon missing, the message names
    // iv_discount_middle_icon even if later children are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
