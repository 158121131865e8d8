/*
 * Binds a RelativeLayout root containing a RecyclerView, a DslTabLayout and a ViewPager2 to final
 * fields. Either inflate overload produces a detached root, attaches it only on request, and calls
 * bind. bind finds rv, tab_layout and vp2 in that order and throws, naming the first id that is
 * missing.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.alvito.maxstore.mod.mall.R;

public final class MallWithTabsSliceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager2 vp2;

  private MallWithTabsSliceBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rv,
      @NonNull DslTabLayout tabLayout, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.rv = rv;
    this.tabLayout = tabLayout;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallWithTabsSliceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallWithTabsSliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout attributes on the root become
    // LayoutParams without attaching the view; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.mall_with_tabs_slice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallWithTabsSliceBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      // id is reassigned before every lookup, so a break leaves it on the failing view: if vp2 is
      // missing after rv and tab_layout are found, the exception reports R.id.vp2.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Runs only when all three views were found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new MallWithTabsSliceBinding((RelativeLayout) rootView, rv, tabLayout, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
