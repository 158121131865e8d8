/*
 * Wraps the cms_component_health_food_empty_adapter layout, whose LinearLayout root exposes no
 * child views, so the binding carries only the root. Inflation feeds bind, which checks the root
 * and casts it.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.cms.components.R;

public final class CmsComponentHealthFoodEmptyAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CmsComponentHealthFoodEmptyAdapterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentHealthFoodEmptyAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentHealthFoodEmptyAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cms_component_health_food_empty_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentHealthFoodEmptyAdapterBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard. It rejects a null root
    // with the message rootView, and the cast below fails for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CmsComponentHealthFoodEmptyAdapterBinding((LinearLayout) rootView);
  }
}
