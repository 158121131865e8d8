/*
 * Binds a tabbed layout: an EasyLinearLayout root holding a FrameLayout tab container, two
 * DslTabLayout tab strips and a ViewPager2. bind looks up the four children one after another and
 * builds the binding only when all of them are present. The inflate overloads simply produce a
 * root view for bind, and nothing here connects the tab strips to the pager.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyLinearLayout;

public final class MainMallWithTabKkDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final DslTabLayout tabTwoLayout;

  @NonNull
  public final ViewPager2 vp2;

  private MainMallWithTabKkDelegateBinding(@NonNull EasyLinearLayout rootView,
      @NonNull FrameLayout tabContainer, @NonNull DslTabLayout tabLayout,
      @NonNull DslTabLayout tabTwoLayout, @NonNull ViewPager2 vp2) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.tabTwoLayout = tabTwoLayout;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMallWithTabKkDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMallWithTabKkDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_mall_with_tab_kk_delegate, parent, false);
    // Adds the root to parent only on request; a caller passing true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMallWithTabKkDelegateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // Both tab strips share the DslTabLayout type, so only their distinct ids keep tabLayout and
      // tabTwoLayout from being swapped.
      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_two_layout;
      DslTabLayout tabTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabTwoLayout == null) {
        break missingId;
      }

      // Worked case: if tab_container, tab_layout and tab_two_layout are found but vp2 is absent,
      // id ends as R.id.vp2 and the exception reports that id's resource name.
      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      return new MainMallWithTabKkDelegateBinding((EasyLinearLayout) rootView, tabContainer,
          tabLayout, tabTwoLayout, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
