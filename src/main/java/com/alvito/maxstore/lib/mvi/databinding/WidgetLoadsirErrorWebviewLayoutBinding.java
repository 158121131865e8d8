/*
 * Binds the web-view error layout: a ConstraintLayout root with an EasyTextView error_refresh, an
 * ImageView img and a TextView tv_error. The inflate overloads inflate the resource and delegate
 * to bind. bind exposes the root both through getRoot and as baseErrorLayout, and it fails fast on
 * the first absent child.
 */
package com.alvito.maxstore.lib.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.mvi.R;
import com.github.easyview.EasyTextView;

public final class WidgetLoadsirErrorWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the same ConstraintLayout as rootView, taken from the root rather than found by
   * id.
   */
  @NonNull
  public final ConstraintLayout baseErrorLayout;

  @NonNull
  public final EasyTextView errorRefresh;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvError;

  private WidgetLoadsirErrorWebviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseErrorLayout, @NonNull EasyTextView errorRefresh,
      @NonNull ImageView img, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.baseErrorLayout = baseErrorLayout;
    this.errorRefresh = errorRefresh;
    this.img = img;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadsirErrorWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadsirErrorWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent contributes layout parameters only. A true attachToParent
    // then adds the view and requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_loadsir_error_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadsirErrorWebviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast is unchecked and runs before the lookups, so a root of another type surfaces as
      // ClassCastException instead of the absent-view exception.
      ConstraintLayout baseErrorLayout = (ConstraintLayout) rootView;

      // The lookup order is error_refresh, img, tv_error, with id reassigned before each. For
      // example, if img and tv_error are both absent, the loop stops at img and reports that id.
      id = R.id.error_refresh;
      EasyTextView errorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (errorRefresh == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new WidgetLoadsirErrorWebviewLayoutBinding((ConstraintLayout) rootView,
          baseErrorLayout, errorRefresh, img, tvError);
    }
    // Only a break reaches this line, so id names the failed lookup in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
