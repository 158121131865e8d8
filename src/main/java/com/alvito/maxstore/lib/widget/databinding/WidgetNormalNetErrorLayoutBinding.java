/*
 * Binds the network error layout to its error image, error text and refresh EasyTextView; its
 * RelativeLayout root is also exposed as baseErrorLayout. inflate inflates the layout and passes
 * the root to bind. bind casts the root first and then resolves the three children by id in order,
 * throwing with the name of the first missing id.
 */
package com.alvito.maxstore.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.R;
import com.github.easyview.EasyTextView;

public final class WidgetNormalNetErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseErrorLayout;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final EasyTextView tvRefresh;

  private WidgetNormalNetErrorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseErrorLayout, @NonNull ImageView ivError,
      @NonNull TextView tvError, @NonNull EasyTextView tvRefresh) {
    this.rootView = rootView;
    this.baseErrorLayout = baseErrorLayout;
    this.ivError = ivError;
    this.tvError = tvError;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNormalNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNormalNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params at this point. Attachment happens in addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_normal_net_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNormalNetErrorLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    RelativeLayout baseErrorLayout = (RelativeLayout) rootView;

    // The root cast above happens before any lookup, so a root of the wrong type throws
    // ClassCastException rather than a missing-id error.
    int id;
    missingId: {
      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      EasyTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new WidgetNormalNetErrorLayoutBinding((RelativeLayout) rootView, baseErrorLayout,
          ivError, tvError, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With ivError and tvError found and tv_refresh absent, id is R.id.tv_refresh and that
    // resource name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
