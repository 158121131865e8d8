/*
 * Binds a LinearLayout root holding two DslTabLayout strips and a ConsecutiveViewPager2, exposing
 * each one as a final field. inflate inflates the layout detached, adds it to the parent only when
 * attachToParent is true, and passes the root to bind. bind looks up tab_layout, tab_two_layout
 * and vp2 in that order and throws a NullPointerException naming the first id it does not find.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.alvito.maxstore.mod.mall.R;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager2;

public final class MallWithTabKkDelegateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final DslTabLayout tabTwoLayout;

  @NonNull
  public final ConsecutiveViewPager2 vp2;

  private MallWithTabKkDelegateBinding(@NonNull LinearLayout rootView,
      @NonNull DslTabLayout tabLayout, @NonNull DslTabLayout tabTwoLayout,
      @NonNull ConsecutiveViewPager2 vp2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabTwoLayout = tabTwoLayout;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallWithTabKkDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallWithTabKkDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the addView call below uses it;
    // otherwise parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.mall_with_tab_kk_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallWithTabKkDelegateBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      // If tab_layout exists but tab_two_layout does not, id equals R.id.tab_two_layout when the
      // break fires, and vp2 is never searched.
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
      ConsecutiveViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MallWithTabKkDelegateBinding((LinearLayout) rootView, tabLayout, tabTwoLayout,
          vp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
