/*
 * Wraps the root of the ucenter_mall_slice_empty_fragment layout, with no child views bound, so
 * the binding exposes only that root. Both inflate overloads end in bind.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.mod.ucenter.R;

public final class UcenterMallSliceEmptyFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private UcenterMallSliceEmptyFragmentBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterMallSliceEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterMallSliceEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucenter_mall_slice_empty_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterMallSliceEmptyFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups here, null is the only input checked before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than NestedScrollView fails here with a ClassCastException.
    return new UcenterMallSliceEmptyFragmentBinding((NestedScrollView) rootView);
  }
}
