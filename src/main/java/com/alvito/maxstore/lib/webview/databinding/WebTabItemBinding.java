/*
 * Wraps the root of a layout that exposes no child views, so binding only stores the root. inflate
 * inflates the layout and hands its root to bind. bind rejects null and returns a wrapper whose
 * getRoot is that same view.
 */
package com.alvito.maxstore.lib.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.lib.webview.R;

public final class WebTabItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private WebTabItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebTabItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check throws a
    // NullPointerException naming rootView instead of storing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WebTabItemBinding(rootView);
  }
}
