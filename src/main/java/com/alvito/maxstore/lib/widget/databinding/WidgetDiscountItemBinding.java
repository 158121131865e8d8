/*
 * Maps the discount item layout, rooted at a RelativeLayout, to fields for two image views, two
 * text views and the root again as rlDiscountPrice. Inflation through either overload funnels into
 * bind. bind resolves the four children by id in order and throws, naming the first one it cannot
 * find.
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

public final class WidgetDiscountItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDiscountUnit;

  @NonNull
  public final ImageView ivDiscountVIcon;

  @NonNull
  public final RelativeLayout rlDiscountPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountPrice;

  private WidgetDiscountItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDiscountUnit, @NonNull ImageView ivDiscountVIcon,
      @NonNull RelativeLayout rlDiscountPrice, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountPrice) {
    this.rootView = rootView;
    this.ivDiscountUnit = ivDiscountUnit;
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
  public static WidgetDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here, and addView below does the attaching. So
    // attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.widget_discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDiscountItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_discount_unit;
      ImageView ivDiscountUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountUnit == null) {
        break missingId;
      }

      id = R.id.iv_discount_v_icon;
      ImageView ivDiscountVIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountVIcon == null) {
        break missingId;
      }

      // rlDiscountPrice is the root itself rather than a looked-up child, so this step cannot
      // break out and leaves id unchanged. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlDiscountPrice = (RelativeLayout) rootView;

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      return new WidgetDiscountItemBinding((RelativeLayout) rootView, ivDiscountUnit,
          ivDiscountVIcon, rlDiscountPrice, tvDiscount, tvDiscountPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because id was last set to the failing lookup, a layout lacking tv_discount yields a message
    // naming tv_discount even if tv_discount_price is also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
