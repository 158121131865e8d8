/*
 * Binds widget_loadsir_trans_loading_layout, exposing its LinearLayout root as llLoading. inflate
 * creates the tree, may add it to a parent and passes it to bind, which does no child lookups and
 * only checks for null and casts.
 */
package com.alvito.maxstore.lib.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.lib.mvi.R;

/**
 * 对应的布局是 widget_loadsir_trans_loading_layout.xml
 */
public final class WidgetLoadsirTransLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  private WidgetLoadsirTransLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoading) {
    this.rootView = rootView;
    this.llLoading = llLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadsirTransLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadsirTransLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_loadsir_trans_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadsirTransLoadingLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llLoading and rootView refer to the same view.
    LinearLayout llLoading = (LinearLayout) rootView;

    return new WidgetLoadsirTransLoadingLayoutBinding((LinearLayout) rootView, llLoading);
  }
}
