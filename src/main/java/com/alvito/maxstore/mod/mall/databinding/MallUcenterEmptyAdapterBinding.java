/*
 * Binds a layout with a LinearLayout root and no referenced child views, so the binding holds only
 * the root. inflate follows the same path as the other bindings: inflate detached, then addView
 * only on request. bind only checks for null and casts.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.mod.mall.R;

public final class MallUcenterEmptyAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MallUcenterEmptyAdapterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallUcenterEmptyAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallUcenterEmptyAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_ucenter_empty_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallUcenterEmptyAdapterBinding bind(@NonNull View rootView) {
    // The only validation here: a null root throws a NullPointerException with the message
    // rootView, and a root that is not a LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MallUcenterEmptyAdapterBinding((LinearLayout) rootView);
  }
}
