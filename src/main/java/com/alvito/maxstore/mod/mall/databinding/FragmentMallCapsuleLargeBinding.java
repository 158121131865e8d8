/*
 * Holds the FrameLayout root of the fragment_mall_capsule_large layout and nothing else, because
 * it binds no child views. Inflation and binding form one chain: inflate builds the tree
 * unattached, optionally adds it to the parent, and then bind checks and casts the root.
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

public final class FragmentMallCapsuleLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentMallCapsuleLargeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMallCapsuleLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMallCapsuleLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach=false keeps the result as the layout root; when attachToParent is
    // true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_mall_capsule_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallCapsuleLargeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the supplied view is not a FrameLayout.
    return new FragmentMallCapsuleLargeBinding((FrameLayout) rootView);
  }
}
