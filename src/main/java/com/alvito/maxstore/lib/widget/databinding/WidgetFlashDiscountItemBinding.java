/*
 * Gives typed access to the flash discount item layout. It has a RelativeLayout root, exposed both
 * as rootView and as rlDiscountPrice, along with middle and V icon images, a discount text and an
 * EasyTextView price. inflate, with or without a parent, finishes in bind. bind finds the four
 * children by id one after another and returns only when all are present; otherwise it throws with
 * the name of the first id it missed.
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

public final class WidgetFlashDiscountItemBinding implements ViewBinding {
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

  private WidgetFlashDiscountItemBinding(@NonNull RelativeLayout rootView,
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
  public static WidgetFlashDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFlashDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and the addView call follows separately on parent. So
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.widget_flash_discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFlashDiscountItemBinding bind(@NonNull View rootView) {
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

      // No lookup happens for rlDiscountPrice; it is the root cast to RelativeLayout. id therefore
      // still holds R.id.iv_discount_v_icon, and a root of the wrong type throws
      // ClassCastException.
      RelativeLayout rlDiscountPrice = (RelativeLayout) rootView;

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      // The result is assigned as EasyTextView, so tv_discount_price must be that type in the
      // layout or the assignment throws ClassCastException rather than reporting a missing view.
      EasyTextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      return new WidgetFlashDiscountItemBinding((RelativeLayout) rootView, ivDiscountMiddleIcon,
          ivDiscountVIcon, rlDiscountPrice, tvDiscount, tvDiscountPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with both icons found but tv_discount absent, id is R.id.tv_discount and its
    // full resource name goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
