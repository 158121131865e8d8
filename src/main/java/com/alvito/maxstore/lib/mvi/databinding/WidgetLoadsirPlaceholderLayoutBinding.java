/*
 * Binds the placeholder layout, whose only bound view is its LinearLayout root. inflate creates
 * the tree, optionally adds it to a parent and passes it to bind, which just casts the root; no
 * child lookups happen, so there is no missing-id failure here.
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
 * 对应的布局是 widget_loadsir_placeholder_layout.xml
 */
public final class WidgetLoadsirPlaceholderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPlaceholder;

  private WidgetLoadsirPlaceholderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPlaceholder) {
    this.rootView = rootView;
    this.llPlaceholder = llPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadsirPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadsirPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a given parent only supplies layout params; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.widget_loadsir_placeholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadsirPlaceholderLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llPlaceholder and rootView are the same view; a root that is not a LinearLayout throws
    // ClassCastException.
    LinearLayout llPlaceholder = (LinearLayout) rootView;

    return new WidgetLoadsirPlaceholderLayoutBinding((LinearLayout) rootView, llPlaceholder);
  }
}
