/*
 * Binds the loading layout, whose EasyLinearLayout root holds a loadTips text view and a Lottie
 * animation view named loading. Either inflate overload inflates the layout and delegates to bind.
 * bind looks up the children in a fixed order and stops at the first absent one, so the wrapper is
 * only ever constructed with both views present.
 */
package com.alvito.maxstore.lib.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvito.maxstore.lib.mvi.R;
import com.github.easyview.EasyLinearLayout;

public final class LayoutModelLoadingBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final TextView loadTips;

  @NonNull
  public final LottieAnimationView loading;

  private LayoutModelLoadingBinding(@NonNull EasyLinearLayout rootView, @NonNull TextView loadTips,
      @NonNull LottieAnimationView loading) {
    this.rootView = rootView;
    this.loadTips = loadTips;
    this.loading = loading;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModelLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModelLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only contributes layout parameters. The separate addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_model_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModelLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id in id before searching. When a break leaves the block, the
    // thrown message names the first absent view, so with both views absent it reports loadTips
    // because that is checked first.
    missingId: {
      id = R.id.loadTips;
      TextView loadTips = ViewBindings.findChildViewById(rootView, id);
      if (loadTips == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast assumes the root is an EasyLinearLayout; any other root type throws
      // ClassCastException instead of the absent-view error.
      return new LayoutModelLoadingBinding((EasyLinearLayout) rootView, loadTips, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
