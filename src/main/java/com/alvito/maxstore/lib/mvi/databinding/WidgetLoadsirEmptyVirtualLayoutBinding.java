/*
 * Binds a variant of the empty-state layout: a LinearLayout root with an ImageView img_empty and a
 * TextView tv_empty. The inflate overloads inflate that resource and delegate to bind. bind
 * exposes the root both as getRoot and as baseEmptyLayout, and requires both children before it
 * builds the wrapper.
 */
package com.alvito.maxstore.lib.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.mvi.R;

public final class WidgetLoadsirEmptyVirtualLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This shares the instance with rootView, since bind assigns it from the root directly.
   */
  @NonNull
  public final LinearLayout baseEmptyLayout;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView tvEmpty;

  private WidgetLoadsirEmptyVirtualLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseEmptyLayout, @NonNull ImageView imgEmpty,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.baseEmptyLayout = baseEmptyLayout;
    this.imgEmpty = imgEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadsirEmptyVirtualLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadsirEmptyVirtualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout parameters. If attachToParent is true the
    // view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_loadsir_empty_virtual_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadsirEmptyVirtualLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast is unchecked and happens before any lookup, so a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout baseEmptyLayout = (LinearLayout) rootView;

      // img_empty is resolved before tv_empty, so when both are absent the reported id is
      // img_empty.
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new WidgetLoadsirEmptyVirtualLayoutBinding((LinearLayout) rootView, baseEmptyLayout,
          imgEmpty, tvEmpty);
    }
    // id is whichever resource the failed lookup set, turned into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
