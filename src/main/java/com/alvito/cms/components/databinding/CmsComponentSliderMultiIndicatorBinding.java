/*
 * Wraps the cms_component_slider_multi_indicator layout, whose root is itself a TextView, so the
 * binding has no child fields and getRoot returns that TextView.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.cms.components.R;

public final class CmsComponentSliderMultiIndicatorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CmsComponentSliderMultiIndicatorBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentSliderMultiIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentSliderMultiIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root =
        inflater.inflate(R.layout.cms_component_slider_multi_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentSliderMultiIndicatorBinding bind(@NonNull View rootView) {
    // An explicit null test, as the annotation does not stop a null at run time. After it, the
    // only check left is the cast, which throws ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CmsComponentSliderMultiIndicatorBinding((TextView) rootView);
  }
}
