/*
 * Binds a popup layout whose EasyRelativeLayout root contains one required Lottie view named
 * loading. The inflate overloads inflate the resource and funnel into bind. bind resolves the
 * child and either returns the wrapper or throws a NullPointerException, so a returned binding
 * always holds a non-null loading view.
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

public final class WidgetChrysanthemumLoadingPopupBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loading;

  private WidgetChrysanthemumLoadingPopupBinding(@NonNull EasyRelativeLayout rootView,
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
  public static WidgetChrysanthemumLoadingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetChrysanthemumLoadingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout parameters without adding the
    // view. The following addView runs only when attachToParent is true and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_chrysanthemum_loading_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetChrysanthemumLoadingPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast expects an EasyRelativeLayout root; any other root type fails with
      // ClassCastException.
      return new WidgetChrysanthemumLoadingPopupBinding((EasyRelativeLayout) rootView, loading);
    }
    // The break is the only way here, so id is R.id.loading and the message gives its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
