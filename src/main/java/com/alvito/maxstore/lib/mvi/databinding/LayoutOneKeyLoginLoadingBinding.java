/*
 * Wraps a layout made of an EasyRelativeLayout root and one required Lottie view named loading.
 * The no-parent inflate overload forwards with a null parent and false. The other overload
 * inflates, optionally attaches, and calls bind, which constructs the wrapper only after the child
 * is found.
 */
package com.alvito.maxstore.lib.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvito.maxstore.lib.mvi.R;
import com.github.easyview.EasyRelativeLayout;

public final class LayoutOneKeyLoginLoadingBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loading;

  private LayoutOneKeyLoginLoadingBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull LottieAnimationView loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneKeyLoginLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneKeyLoginLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attachment happens
    // separately, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_one_key_login_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneKeyLoginLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // here.
      return new LayoutOneKeyLoginLoadingBinding((EasyRelativeLayout) rootView, loading);
    }
    // The label is exited only when loading is absent, so id is R.id.loading and the exception
    // reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
