/*
 * Binds the loading layout, whose root is a RelativeLayout holding a LoadingView. Callers either
 * inflate, which builds the view tree and hands it to bind, or call bind on a root they already
 * have; bind looks up the single child and fails fast if it is absent. All references are final,
 * so one binding stays tied to one view tree.
 */
package com.alvito.maxstore.lib.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.mvi.R;
import com.lxj.xpopup.widget.LoadingView;

/**
 * 对应的xml是widget_loadsir_loading_layout
 */
public final class WidgetLoadsirLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; the layout root is exposed under its own id name.
   */
  @NonNull
  public final RelativeLayout baseLoadingLayout;

  @NonNull
  public final LoadingView loadview;

  private WidgetLoadsirLoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseLoadingLayout, @NonNull LoadingView loadview) {
    this.rootView = rootView;
    this.baseLoadingLayout = baseLoadingLayout;
    this.loadview = loadview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadsirLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadsirLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so a given parent only supplies layout params; attachToParent
    // true needs a non-null parent, which then receives the root through addView.
    View root = inflater.inflate(R.layout.widget_loadsir_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadsirLoadingLayoutBinding bind(@NonNull View rootView) {

    RelativeLayout baseLoadingLayout = (RelativeLayout) rootView;

    int id;
    // A null lookup breaks out with id still set to that view, so the exception names exactly
    // which id is missing.
    missingId: {
      id = R.id.loadview;
      LoadingView loadview = ViewBindings.findChildViewById(rootView, id);
      if (loadview == null) {
        break missingId;
      }

      return new WidgetLoadsirLoadingLayoutBinding((RelativeLayout) rootView, baseLoadingLayout,
          loadview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
