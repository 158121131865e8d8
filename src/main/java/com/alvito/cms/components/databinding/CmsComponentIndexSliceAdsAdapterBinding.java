/*
 * Binds the cms_component_index_slice_ads_adapter layout, with an EasyLinearLayout root holding a
 * BannerViewPager, a CmsComponentBannerIndicator, an EasyImageView and an EasyRelativeLayout.
 * inflate creates the tree and passes its root to bind, which resolves the four ids in order and
 * only then builds the instance. Nothing here connects the pager to the indicator or loads the
 * image; callers do that through the public fields.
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
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class CmsComponentIndexSliceAdsAdapterBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  /**
   * Declared with the raw BannerViewPager type, so callers supply the item type themselves when
   * they configure it.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final CmsComponentBannerIndicator indicatorView;

  @NonNull
  public final EasyImageView ivImage;

  @NonNull
  public final EasyRelativeLayout rlAdvBanner;

  private CmsComponentIndexSliceAdsAdapterBinding(@NonNull EasyLinearLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull CmsComponentBannerIndicator indicatorView,
      @NonNull EasyImageView ivImage, @NonNull EasyRelativeLayout rlAdvBanner) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
    this.ivImage = ivImage;
    this.rlAdvBanner = rlAdvBanner;
  }

  /**
   * Returns EasyLinearLayout, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentIndexSliceAdsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentIndexSliceAdsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, and attaching is then done by
    // hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cms_component_index_slice_ads_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentIndexSliceAdsAdapterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Looks up banner_view, indicator_view, iv_image and rl_adv_banner in that order. If
    // indicator_view is absent, the break leaves id at R.id.indicator_view, and iv_image and
    // rl_adv_banner are never looked up.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      CmsComponentBannerIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_image;
      EasyImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_adv_banner;
      EasyRelativeLayout rlAdvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvBanner == null) {
        break missingId;
      }

      // All four views were found; rootView must be an EasyLinearLayout or this cast throws
      // ClassCastException.
      return new CmsComponentIndexSliceAdsAdapterBinding((EasyLinearLayout) rootView, bannerView,
          indicatorView, ivImage, rlAdvBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
