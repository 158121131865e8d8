/*
 * Wraps the tabbed mall container layout: an EasyLinearLayout root holding a FrameLayout, two
 * DslTabLayout instances and a ViewPager2, all exposed as final fields. inflate builds the tree
 * and hands the root to bind, which resolves the four children by ID and only then constructs the
 * binding. The binding only holds references and does not connect the tab layouts to the pager.
 */
package com.alvito.cms.components.databinding;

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
import com.alvito.cms.components.R;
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
    // With false here, the inflater returns the inflated root rather than parent, which is what
    // bind needs as its argument. The manual addView below then attaches it when requested.
    View root = inflater.inflate(R.layout.main_mall_with_tab_kk_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMallWithTabKkDelegateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are checked in the order tab_container, tab_layout, tab_two_layout, vp2. The
      // first one absent stops the lookups and becomes the ID named in the exception.
      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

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

      id = R.id.vp2;
      ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be an EasyLinearLayout; otherwise ClassCastException
      // is thrown, even though all four children were found.
      return new MainMallWithTabKkDelegateBinding((EasyLinearLayout) rootView, tabContainer,
          tabLayout, tabTwoLayout, vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
