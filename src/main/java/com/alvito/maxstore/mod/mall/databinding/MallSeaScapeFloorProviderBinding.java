/*
 * Binds the sea-scape floor container layout: inflate loads it, and bind looks up a banner pager,
 * two Group helpers, an indicator and a RecyclerView by id before building the holder. A missing
 * view makes bind throw, naming the first id not found, so every field of a returned instance is
 * non-null.
 */
package com.alvito.maxstore.mod.mall.databinding;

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

import com.alvito.maxstore.mod.mall.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

public final class MallSeaScapeFloorProviderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BannerViewPager and DrawableIndicator come from the zhpan banner library; this class only
   * holds the references and does not connect them.
   */
  @NonNull
  public final BannerViewPager bannerView;

  /**
   * Group helpers; setting visibility on either applies to the views it references in the layout.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final DrawableIndicator indicatorView;

  @NonNull
  public final RecyclerView rvScapeFloor;

  private MallSeaScapeFloorProviderBinding(@NonNull ConstraintLayout rootView,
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
  public static MallSeaScapeFloorProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; it is passed with false so the inflater
   * can build layout params, and the attach is done by addView.
   */
  @NonNull
  public static MallSeaScapeFloorProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_sea_scape_floor_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallSeaScapeFloorProviderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Lookups run in the order banner_view, group1, group2, indicator_view, rv_scape_floor; if
    // both group2 and rv_scape_floor are absent, the break happens at group2 and the message names
    // only that id.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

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

      // Casting to ConstraintLayout throws ClassCastException if the layout's root is of another
      // type.
      return new MallSeaScapeFloorProviderBinding((ConstraintLayout) rootView, bannerView, group1,
          group2, indicatorView, rvScapeFloor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
