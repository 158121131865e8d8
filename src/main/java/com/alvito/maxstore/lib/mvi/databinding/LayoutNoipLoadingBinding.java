/*
 * Binds a layout whose EasyRelativeLayout root contains a Lottie view named loading. bind is
 * reached directly or through either inflate overload; it checks for that single child and builds
 * the wrapper. The root is exposed twice, once through getRoot and once as loadingbg.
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

public final class LayoutNoipLoadingBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loading;

  /**
   * This is the same object as rootView. bind takes it from the root itself rather than from a
   * child lookup, so it cannot be absent.
   */
  @NonNull
  public final EasyRelativeLayout loadingbg;

  private LayoutNoipLoadingBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull LottieAnimationView loading, @NonNull EasyRelativeLayout loadingbg) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingbg = loadingbg;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoipLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoipLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only shapes layout parameters. A true attachToParent
    // adds the view next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_noip_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoipLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // No lookup is needed here, but the cast throws ClassCastException if the root is not an
      // EasyRelativeLayout.
      EasyRelativeLayout loadingbg = (EasyRelativeLayout) rootView;

      return new LayoutNoipLoadingBinding((EasyRelativeLayout) rootView, loading, loadingbg);
    }
    // Only the break leads here, so the message always names the loading id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
