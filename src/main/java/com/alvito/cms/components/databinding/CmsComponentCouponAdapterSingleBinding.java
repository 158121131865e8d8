/*
 * Gives typed access to the nine required child views of layout
 * cms_component_coupon_adapter_single under a ConstraintLayout root. It checks the same ids, in
 * the same order, as CmsComponentCouponAdapterBinding except that no top_bg view is looked up, so
 * this layout binds without one. inflate leads to bind, and bind alone calls the private
 * constructor after every lookup has succeeded.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;

public final class CmsComponentCouponAdapterSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView goUse;

  @NonNull
  public final ImageView goldIcon;

  /**
   * hasReceived and useBg are plain View references, so setting anything beyond View properties
   * needs a cast.
   */
  @NonNull
  public final View hasReceived;

  @NonNull
  public final TextView limitPrice;

  @NonNull
  public final TextView limitTv;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView type;

  @NonNull
  public final View useBg;

  private CmsComponentCouponAdapterSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView goUse,
      @NonNull ImageView goldIcon, @NonNull View hasReceived, @NonNull TextView limitPrice,
      @NonNull TextView limitTv, @NonNull TextView price, @NonNull TextView type,
      @NonNull View useBg) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.goUse = goUse;
    this.goldIcon = goldIcon;
    this.hasReceived = hasReceived;
    this.limitPrice = limitPrice;
    this.limitTv = limitTv;
    this.price = price;
    this.type = type;
    this.useBg = useBg;
  }

  /**
   * Narrows getRoot to ConstraintLayout so callers can use it without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentCouponAdapterSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentCouponAdapterSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation never adds the view; the following addView does it once
    // when asked, requiring a non-null parent.
    View root = inflater.inflate(R.layout.cms_component_coupon_adapter_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentCouponAdapterSingleBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.go_use;
      TextView goUse = ViewBindings.findChildViewById(rootView, id);
      if (goUse == null) {
        break missingId;
      }

      id = R.id.gold_icon;
      ImageView goldIcon = ViewBindings.findChildViewById(rootView, id);
      if (goldIcon == null) {
        break missingId;
      }

      id = R.id.has_received;
      View hasReceived = ViewBindings.findChildViewById(rootView, id);
      if (hasReceived == null) {
        break missingId;
      }

      id = R.id.limit_price;
      TextView limitPrice = ViewBindings.findChildViewById(rootView, id);
      if (limitPrice == null) {
        break missingId;
      }

      id = R.id.limit_tv;
      TextView limitTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Comes straight after price; if type is missing, id is R.id.type when the block is left and
      // use_bg is not searched.
      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.use_bg;
      View useBg = ViewBindings.findChildViewById(rootView, id);
      if (useBg == null) {
        break missingId;
      }

      // The cast holds only when the layout's root element is a ConstraintLayout.
      return new CmsComponentCouponAdapterSingleBinding((ConstraintLayout) rootView,
          constraintLayout, goUse, goldIcon, hasReceived, limitPrice, limitTv, price, type, useBg);
    }
    // getResourceName turns the integer id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
