/*
 * Binds the exclusive-price layout to typed fields holding the discount text, the price text, a
 * margin view and a background view. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up each child in a fixed order and stops at the first missing one,
 * reporting its id in an exception. Because the constructor is private and called only from bind,
 * every field of an instance is non-null.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;

public final class CmsExclusivePriceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView exclusivePrice;

  /**
   * Held as a plain View, so callers can only use the methods that View offers on it, such as
   * visibility and layout params.
   */
  @NonNull
  public final View margin;

  @NonNull
  public final View vBg;

  private CmsExclusivePriceViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView discount,
      @NonNull TextView exclusivePrice, @NonNull View margin, @NonNull View vBg) {
    this.rootView = rootView;
    this.discount = discount;
    this.exclusivePrice = exclusivePrice;
    this.margin = margin;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsExclusivePriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsExclusivePriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false; when attachToParent is true the root is added manually,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cms_exclusive_price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsExclusivePriceViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.exclusive_price;
      TextView exclusivePrice = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePrice == null) {
        break missingId;
      }

      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a different root type throws a
      // ClassCastException instead of the missing-view exception.
      return new CmsExclusivePriceViewBinding((ConstraintLayout) rootView, discount, exclusivePrice,
          margin, vBg);
    }
    // id still holds the id of the lookup that failed: for example, if discount and
    // exclusive_price are found but margin is not, the message names R.id.margin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
