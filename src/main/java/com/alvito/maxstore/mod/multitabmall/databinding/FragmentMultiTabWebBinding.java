/*
 * Wraps the fragment_multi_tab_web layout, whose root FrameLayout is itself the web view
 * container, so the binding exposes one view as both root and webviewContainer. inflate inflates
 * the layout detached, adds it to the parent only on request, and passes it to bind.
 */
package com.alvito.maxstore.mod.multitabmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.mod.multitabmall.R;

public final class FragmentMultiTabWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout webviewContainer;

  private FragmentMultiTabWebBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiTabWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiTabWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_tab_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiTabWebBinding bind(@NonNull View rootView) {
    // With no child lookups that can fail, a null root is the only error bind reports, thrown with
    // the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout webviewContainer = (FrameLayout) rootView;

    return new FragmentMultiTabWebBinding((FrameLayout) rootView, webviewContainer);
  }
}
