/*
 * Holds typed references to the views of the cms_component_navgrid_picture_delegate layout: a
 * banner pager, a relative layout and a banner indicator, under an EasyConstraintLayout root.
 * Callers either use an inflate overload, which hands the new root to bind, or call bind directly
 * on a view they already have. bind looks up each required child by id and builds the instance
 * only when all three are found. Otherwise it throws, naming the first id it could not find.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.alvito.cms.components.widgets.CmsComponentBannerIndicator;
import com.github.easyview.EasyConstraintLayout;
import com.github.easyview.EasyRelativeLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class CmsComponentNavgridPictureDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final EasyRelativeLayout easyRlBannerView;

  @NonNull
  public final CmsComponentBannerIndicator indicatorView;

  private CmsComponentNavgridPictureDelegateBinding(@NonNull EasyConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull EasyRelativeLayout easyRlBannerView,
      @NonNull CmsComponentBannerIndicator indicatorView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.easyRlBannerView = easyRlBannerView;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public EasyConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentNavgridPictureDelegateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to take layout params from, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentNavgridPictureDelegateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a given parent only supplies layout params, and
    // attaching happens below so bind always receives the layout's own root. attachToParent true
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.cms_component_navgrid_picture_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentNavgridPictureDelegateBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Setting id before each lookup means that after a break it still holds the id that was not
      // found.
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.easy_rl_banner_view;
      EasyRelativeLayout easyRlBannerView = ViewBindings.findChildViewById(rootView, id);
      if (easyRlBannerView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      CmsComponentBannerIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // The layout's root must be an EasyConstraintLayout; any other root type makes this cast
      // throw a ClassCastException.
      return new CmsComponentNavgridPictureDelegateBinding((EasyConstraintLayout) rootView,
          bannerView, easyRlBannerView, indicatorView);
    }
    // Reached only through a break, so id is the first lookup that returned null; for example, a
    // layout lacking indicator_view is reported with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
