/*
 * Binds the mall_coupon_cms_provider layout, which contains a RecyclerView alongside title, tips
 * and arrow text and a linkClick view. Callers inflate it or bind an existing view and then use
 * the typed fields. For example, they can attach an adapter to recyclerView or a click listener to
 * linkClick. bind checks all five ids before constructing anything, and reports the first absent
 * one through a NullPointerException carrying its resource name.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;

public final class MallCouponCmsProviderBinding implements ViewBinding {
  /**
   * The private root is reachable only through getRoot; the public fields are its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final View linkClick;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and it passes views that are already confirmed non-null.
   */
  private MallCouponCmsProviderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView arrow,
      @NonNull View linkClick, @NonNull RecyclerView recyclerView, @NonNull TextView tips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.linkClick = linkClick;
    this.recyclerView = recyclerView;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallCouponCmsProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallCouponCmsProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params and returns
    // the root itself.
    View root = inflater.inflate(R.layout.mall_coupon_cms_provider, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallCouponCmsProviderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the code after this block. Since id is assigned before every
    // lookup, it names the view that was missing.
    missingId: {
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.link_click;
      View linkClick = ViewBindings.findChildViewById(rootView, id);
      if (linkClick == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast; otherwise binding throws
      // ClassCastException.
      return new MallCouponCmsProviderBinding((ConstraintLayout) rootView, arrow, linkClick,
          recyclerView, tips, title);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
