/*
 * Binds the server error layout: a ConstraintLayout root with a refresh EasyTextView, an ImageView
 * and an error TextView. inflate builds the tree, optionally adds it to a parent, then bind
 * resolves the three children in order and returns a binding holding direct references. The
 * binding is immutable and does not query the view tree again after bind.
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
 * 错误页面, 又叫服务器错误, 对应的xml是 widget_loadsir_server_error_layout.xml
 */
public final class WidgetLoadsirServerErrorLayoutBinding implements ViewBinding {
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

  private WidgetLoadsirServerErrorLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static WidgetLoadsirServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadsirServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; parent, if given, only provides layout params, and
    // attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.widget_loadsir_server_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadsirServerErrorLayoutBinding bind(@NonNull View rootView) {

    // The root itself serves as baseErrorLayout, so both fields hold the same ConstraintLayout.
    ConstraintLayout baseErrorLayout = (ConstraintLayout) rootView;

    int id;
    // Lookups run in the order error_refresh, img, tv_error; the first null breaks out with id
    // pointing at it, e.g. a layout lacking img reaches the throw with id equal to R.id.img even
    // if tv_error is also missing.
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

      return new WidgetLoadsirServerErrorLayoutBinding((ConstraintLayout) rootView, baseErrorLayout,
          errorRefresh, img, tvError);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
