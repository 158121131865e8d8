/*
 * Wraps a layout whose only bound view is its FrameLayout root; no child ids are looked up. The
 * inflate overloads create the view tree and pass it to bind, which checks for null and casts it,
 * so getRoot returns the same FrameLayout the inflater produced.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.mod.mall.R;

public final class FragmentMallCapsuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentMallCapsuleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMallCapsuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMallCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mall_capsule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallCapsuleBinding bind(@NonNull View rootView) {
    // Guards callers that ignore the @NonNull annotation, and the message names the parameter. A
    // root that is not a FrameLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMallCapsuleBinding((FrameLayout) rootView);
  }
}
