/*
 * Binds the empty-state layout with a refresh control: a ConstraintLayout root containing an
 * EasyTextView empty_refresh, an ImageView img_empty and a TextView tv_empty. Both inflate
 * overloads inflate the resource and finish in bind. bind exposes the root twice, as getRoot and
 * as baseEmptyLayout, and requires all three children before constructing the wrapper.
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

public final class WidgetLoadsirEmptyRefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same instance as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout baseEmptyLayout;

  @NonNull
  public final EasyTextView emptyRefresh;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView tvEmpty;

  private WidgetLoadsirEmptyRefreshLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseEmptyLayout, @NonNull EasyTextView emptyRefresh,
      @NonNull ImageView imgEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.baseEmptyLayout = baseEmptyLayout;
    this.emptyRefresh = emptyRefresh;
    this.imgEmpty = imgEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadsirEmptyRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadsirEmptyRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attachment is a separate step that needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.widget_loadsir_empty_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadsirEmptyRefreshLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The unchecked cast runs first, so a root of another type throws ClassCastException before
      // any child lookup.
      ConstraintLayout baseEmptyLayout = (ConstraintLayout) rootView;

      // The lookups run in the order empty_refresh, img_empty, tv_empty, and id is reassigned
      // before each one. For example, if only tv_empty is absent, the first two succeed and the
      // message names tv_empty.
      id = R.id.empty_refresh;
      EasyTextView emptyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (emptyRefresh == null) {
        break missingId;
      }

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

      return new WidgetLoadsirEmptyRefreshLayoutBinding((ConstraintLayout) rootView, baseEmptyLayout,
          emptyRefresh, imgEmpty, tvEmpty);
    }
    // This line is reached solely through a break, so id always names the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
