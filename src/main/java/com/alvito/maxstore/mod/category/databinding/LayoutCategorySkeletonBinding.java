/*
 * Gives typed access to layout_category_skeleton, whose root LinearLayout is exposed both through
 * getRoot and as shimmerLayout. bind looks up no children, so it never throws the missing-view
 * message; it only checks and casts the root.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.mod.category.R;

public final class LayoutCategorySkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shimmerLayout;

  private LayoutCategorySkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategorySkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategorySkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_category_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategorySkeletonBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only null guard, and its exception
    // carries the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // shimmerLayout is the root cast, so both fields point to the same object; a root that is not
    // a LinearLayout throws ClassCastException.
    LinearLayout shimmerLayout = (LinearLayout) rootView;

    return new LayoutCategorySkeletonBinding((LinearLayout) rootView, shimmerLayout);
  }
}
