/*
 * Binds the error-state layout: a ConstraintLayout root holding an EasyTextView error_refresh, an
 * ImageView img and a TextView tv_error. Either inflate overload inflates the resource and passes
 * it to bind. bind exposes the root as both getRoot and baseErrorLayout, and it looks up the three
 * children in order, constructing the wrapper only if all are found.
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

public final class WidgetLoadsirErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, assigned from the root in bind without a lookup.
   */
  @NonNull
  public final ConstraintLayout baseErrorLayout;

  @NonNull
  public final EasyTextView errorRefresh;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvError;

  private WidgetLoadsirErrorLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static WidgetLoadsirErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadsirErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation. When attachToParent is true the
    // explicit addView needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_loadsir_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadsirErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast is unchecked and comes first, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked.
      ConstraintLayout baseErrorLayout = (ConstraintLayout) rootView;

      // id is overwritten before each of the three lookups, error_refresh, img, then tv_error. If
      // error_refresh is absent, the remaining two are never searched and the message names
      // error_refresh.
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

      return new WidgetLoadsirErrorLayoutBinding((ConstraintLayout) rootView, baseErrorLayout,
          errorRefresh, img, tvError);
    }
    // This is reached only via a break, carrying the id of the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
