/*
 * Binds the mall_exclusive_price_view layout, whose ConstraintLayout root holds two text views and
 * two plain views named margin and vBg. Callers inflate the layout or bind an existing view, then
 * read the typed fields. bind resolves the four ids in order and constructs the binding only when
 * all of them are present. A missing one raises a NullPointerException with its resource name.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;

public final class MallExclusivePriceViewBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the four public fields are its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView exclusivePrice;

  @NonNull
  public final View margin;

  @NonNull
  public final View vBg;

  /**
   * Private constructor reached only from bind once every child lookup has succeeded.
   */
  private MallExclusivePriceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView discount, @NonNull TextView exclusivePrice, @NonNull View margin,
      @NonNull View vBg) {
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
  public static MallExclusivePriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallExclusivePriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent's layout params while the
    // call returns the root itself.
    View root = inflater.inflate(R.layout.mall_exclusive_price_view, parent, false);
    // When this flag is true, parent has to be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallExclusivePriceViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break here skips the constructor and reaches the throw with id set to the lookup that just
    // failed. For example, a layout without v_bg reports R.id.v_bg.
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

      // Requires the root element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new MallExclusivePriceViewBinding((ConstraintLayout) rootView, discount,
          exclusivePrice, margin, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
