/*
 * Wraps the ucenter_index_empty_delegate layout, whose EasyLinearLayout root has no named children
 * to expose, so the holder keeps only that root. inflate loads the layout and hands its root to
 * bind, which only null-checks and casts it.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyLinearLayout;

public final class UcenterIndexEmptyDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  private UcenterIndexEmptyDelegateBinding(@NonNull EasyLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterIndexEmptyDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterIndexEmptyDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucenter_index_empty_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterIndexEmptyDelegateBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming the parameter, before the cast
    // below. A root of another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UcenterIndexEmptyDelegateBinding((EasyLinearLayout) rootView);
  }
}
