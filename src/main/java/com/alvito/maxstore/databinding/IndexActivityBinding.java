/*
 * Wraps the index_activity layout so callers reach its tab bar and ViewPager2 through typed fields
 * instead of repeated lookups. Callers either inflate the layout, which funnels into bind, or pass
 * an already inflated root straight to bind. bind resolves every child once, and the final fields
 * never change afterward.
 */
package com.alvito.maxstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.alvito.maxstore.R;

public final class IndexActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DslTabLayout bottomBar;

  @NonNull
  public final ViewPager2 vp2;

  private IndexActivityBinding(@NonNull RelativeLayout rootView, @NonNull DslTabLayout bottomBar,
      @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view. The explicit addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.index_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexActivityBinding bind(@NonNull View rootView) {
    // id holds the view id that was last looked up, for the error message
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. For example, if vp2
    // is absent, id is R.id.vp2 at the break and the exception names it.
    missingId: {
      id = R.id.bottom_bar;
      DslTabLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new IndexActivityBinding((RelativeLayout) rootView, bottomBar, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
