/*
 * Binds a popup layout with an EasyLinearLayout root and a single EasyTextView, tvBack. inflate
 * inflates the layout using the parent only for layout params, attaches it when asked, and calls
 * bind. bind returns a binding only when tv_back is present under the root, and throws otherwise.
 */
package com.alvito.maxstore.lib.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.webview.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class WebviewInterceptDianpingPopupBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView tvBack;

  private WebviewInterceptDianpingPopupBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView tvBack) {
    this.rootView = rootView;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewInterceptDianpingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewInterceptDianpingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned by the inflater is the popup root itself. With attachToParent true, the
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.webview_intercept_dianping_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewInterceptDianpingPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Only one lookup, so on failure the error always names tv_back.
      id = R.id.tv_back;
      EasyTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Casts the supplied root to EasyLinearLayout; a root of any other type throws
      // ClassCastException here.
      return new WebviewInterceptDianpingPopupBinding((EasyLinearLayout) rootView, tvBack);
    }
    // The message carries the full resource name, for example package:id/tv_back, so the missing
    // view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
