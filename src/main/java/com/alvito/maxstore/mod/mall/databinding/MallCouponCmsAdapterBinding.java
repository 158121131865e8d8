/*
 * Wraps the mall_coupon_cms_adapter layout so callers reach its ten named child views as typed,
 * non-null fields instead of looking each one up by id. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up every child in a fixed order and constructs the
 * instance only when all of them are found. The first missing child ends binding with a
 * NullPointerException that names its id, so a returned instance never has a null field. getRoot
 * returns the root ConstraintLayout to place in a list or container.
 */
package com.alvito.maxstore.mod.mall.databinding;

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

import com.alvito.maxstore.mod.mall.R;

public final class MallCouponCmsAdapterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root cannot be swapped after binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView goUse;

  @NonNull
  public final ImageView goldIcon;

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

  /**
   * Private so the only way to get an instance is through bind, which has already checked every
   * argument.
   */
  private MallCouponCmsAdapterBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallCouponCmsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until someone else adds
    // it to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallCouponCmsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take its layout params from parent,
    // while the call still returns the inflated root rather than parent. Attaching, if wanted,
    // happens as a separate step below.
    View root = inflater.inflate(R.layout.mall_coupon_cms_adapter, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallCouponCmsAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block, skips the constructor and falls through to the throw, with id
    // still set to the lookup that failed. For example, if gold_icon is absent, the earlier
    // lookups succeed, id equals R.id.gold_icon, and the message names that resource.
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

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException even when every child was found.
      return new MallCouponCmsAdapterBinding((ConstraintLayout) rootView, constraintLayout, goUse,
          goldIcon, hasReceived, limitPrice, limitTv, price, topBg, type, useBg);
    }
    // Converts the numeric id into its full resource name (package, type and entry), which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
