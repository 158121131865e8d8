/*
 * Binds the empty-state layout, a LinearLayout root holding an ImageView img_empty and a TextView
 * tv_empty. Either inflate overload inflates the resource and hands it to bind. bind maps the root
 * and both children, and either returns the wrapper or throws a NullPointerException naming the
 * first absent id.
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

public final class WidgetLoadsirEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This refers to the same LinearLayout as rootView, taken straight from the root in bind.
   */
  @NonNull
  public final LinearLayout baseEmptyLayout;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView tvEmpty;

  private WidgetLoadsirEmptyLayoutBinding(@NonNull LinearLayout rootView,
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
  public static WidgetLoadsirEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadsirEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only gives layout parameters. The addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_loadsir_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadsirEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is taken before any lookup and never null-checked. A root that is not a LinearLayout
      // fails here with ClassCastException rather than with the absent-view message.
      LinearLayout baseEmptyLayout = (LinearLayout) rootView;

      // img_empty is checked before tv_empty, so if both are absent the message names img_empty.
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

      return new WidgetLoadsirEmptyLayoutBinding((LinearLayout) rootView, baseEmptyLayout, imgEmpty,
          tvEmpty);
    }
    // id holds whichever lookup broke out, for example R.id.tv_empty when only the text view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
