/*
 * Wraps the inflated layout_mall_slice_skeleton view, whose root is an EasyLinearLayout, and
 * exposes only that root. MallIndexSliceSkeletonAdapter inflates the same layout resource for each
 * of its rows, but it calls LayoutInflater directly instead of going through this binding.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyLinearLayout;

public final class LayoutMallSliceSkeletonBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  private LayoutMallSliceSkeletonBinding(@NonNull EasyLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallSliceSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallSliceSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false returns the layout root itself; attachment, if requested, happens in the next
    // step.
    View root = inflater.inflate(R.layout.layout_mall_slice_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallSliceSkeletonBinding bind(@NonNull View rootView) {
    // An explicit null guard for callers that bypass the annotation check; a root that is not an
    // EasyLinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMallSliceSkeletonBinding((EasyLinearLayout) rootView);
  }
}
