/*
 * Binds the timeout page layout, which has the same shape as the server error one: a
 * ConstraintLayout root with a refresh EasyTextView, an ImageView and a TextView. inflate creates
 * the tree, optionally adds it to a parent and hands it to bind, which looks up the three children
 * and fails with the first missing id.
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

/**
 * 超时页面的布局, 对应的布局是 widget_loadsir_timeout_layout.xml
 */
public final class WidgetLoadsirTimeoutLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseErrorLayout;

  @NonNull
  public final EasyTextView errorRefresh;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvError;

  private WidgetLoadsirTimeoutLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static WidgetLoadsirTimeoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadsirTimeoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a supplied parent only lends layout params; attachToParent true needs
    // a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.widget_loadsir_timeout_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadsirTimeoutLayoutBinding bind(@NonNull View rootView) {

    // baseErrorLayout is the root itself; a root of another type throws ClassCastException.
    ConstraintLayout baseErrorLayout = (ConstraintLayout) rootView;

    int id;
    // Each failed lookup leaves id on the view that was not found, so with error_refresh missing
    // the message names error_refresh and later views are never queried.
    missingId: {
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

      return new WidgetLoadsirTimeoutLayoutBinding((ConstraintLayout) rootView, baseErrorLayout,
          errorRefresh, img, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
