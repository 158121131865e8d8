/*
 * Binds no child views, so the binding holds only the EasyLinearLayout root of the
 * cms_component_slice_skeleton layout, returned by getRoot.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.cms.components.R;
import com.github.easyview.EasyLinearLayout;

public final class CmsComponentSliceSkeletonBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  private CmsComponentSliceSkeletonBinding(@NonNull EasyLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentSliceSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentSliceSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root =
        inflater.inflate(R.layout.cms_component_slice_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentSliceSkeletonBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so this explicit test gives a null root
    // a NullPointerException with message rootView. A non-null view of another type fails the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CmsComponentSliceSkeletonBinding((EasyLinearLayout) rootView);
  }
}
