/*
 * Gives typed access to the ten required child views of layout cms_component_coupon_adapter under
 * its ConstraintLayout root. The one-argument inflate calls the three-argument one, which inflates
 * the layout and calls bind; bind looks up each child in a fixed order and either returns a fully
 * populated binding or throws naming the first absent id. Fields are final and set only by the
 * private constructor, so they stay tied to one inflated tree.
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

public final class CmsComponentCouponAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id among the root's descendants, distinct from rootView
   * itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView goUse;

  @NonNull
  public final ImageView goldIcon;

  /**
   * hasReceived, topBg and useBg are typed as plain View, so only View methods are available on
   * them without a cast.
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
  public final View topBg;

  @NonNull
  public final TextView type;

  @NonNull
  public final View useBg;

  private CmsComponentCouponAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView goUse,
      @NonNull ImageView goldIcon, @NonNull View hasReceived, @NonNull TextView limitPrice,
      @NonNull TextView limitTv, @NonNull TextView price, @NonNull View topBg,
      @NonNull TextView type, @NonNull View useBg) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.goUse = goUse;
    this.goldIcon = goldIcon;
    this.hasReceived = hasReceived;
    this.limitPrice = limitPrice;
    this.limitTv = limitTv;
    this.price = price;
    this.topBg = topBg;
    this.type = type;
    this.useBg = useBg;
  }

  /**
   * Returns rootView typed as ConstraintLayout instead of View, narrowing ViewBinding's return
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentCouponAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentCouponAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the explicit addView attaches
    // the view, and with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.cms_component_coupon_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentCouponAdapterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run from constraint_layout to use_bg and stop at the first miss, so at most one
    // missing view is reported; for example, if gold_icon is absent, id is R.id.gold_icon when the
    // block exits and has_received onward are never searched.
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

      id = R.id.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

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

      // Only reached after all ten lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new CmsComponentCouponAdapterBinding((ConstraintLayout) rootView, constraintLayout,
          goUse, goldIcon, hasReceived, limitPrice, limitTv, price, topBg, type, useBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
