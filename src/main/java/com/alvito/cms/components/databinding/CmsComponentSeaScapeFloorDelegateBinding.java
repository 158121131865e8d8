/*
 * Provides typed access to the cms_component_sea_scape_floor_delegate layout: a banner pager with
 * a drawable indicator, a RecyclerView and two ConstraintLayout Group helpers, all under a
 * ConstraintLayout root. Creation flows from either inflate overload into bind, or starts at bind
 * for an existing view. bind resolves the five ids in order and constructs the binding only once
 * all are present. The first missing id ends the search and is reported by name in a
 * NullPointerException.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

public final class CmsComponentSeaScapeFloorDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references; here
   * it is required like every other child.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final DrawableIndicator indicatorView;

  @NonNull
  public final RecyclerView rvScapeFloor;

  private CmsComponentSeaScapeFloorDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull Group group1, @NonNull Group group2,
      @NonNull DrawableIndicator indicatorView, @NonNull RecyclerView rvScapeFloor) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.group1 = group1;
    this.group2 = group2;
    this.indicatorView = indicatorView;
    this.rvScapeFloor = rvScapeFloor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentSeaScapeFloorDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentSeaScapeFloorDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView call below; with attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.cms_component_sea_scape_floor_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentSeaScapeFloorDelegateBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // group1 and group2 are checked separately, so if both are absent the exception names
      // group1, which is checked first.
      id = R.id.group1;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      DrawableIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.rv_scape_floor;
      RecyclerView rvScapeFloor = ViewBindings.findChildViewById(rootView, id);
      if (rvScapeFloor == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast; other root types throw a
      // ClassCastException.
      return new CmsComponentSeaScapeFloorDelegateBinding((ConstraintLayout) rootView, bannerView,
          group1, group2, indicatorView, rvScapeFloor);
    }
    // Control reaches this line only via a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
