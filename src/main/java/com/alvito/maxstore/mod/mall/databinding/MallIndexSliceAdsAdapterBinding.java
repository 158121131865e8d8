/*
 * Holds typed references to the views of the mall_index_slice_ads_adapter layout: a banner pager,
 * its indicator, an image and a relative layout under an EasyLinearLayout root. Callers either
 * inflate the layout through an inflate overload or pass an existing view to bind, and both paths
 * end in bind. bind looks up each child by id and builds the instance only when all four are
 * found. The fields are final and set once in the private constructor.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.widgets.CmsComponentBannerIndicator;
import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class MallIndexSliceAdsAdapterBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final CmsComponentBannerIndicator indicatorView;

  @NonNull
  public final EasyImageView ivImage;

  @NonNull
  public final EasyRelativeLayout rlAdvBanner;

  private MallIndexSliceAdsAdapterBinding(@NonNull EasyLinearLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull CmsComponentBannerIndicator indicatorView,
      @NonNull EasyImageView ivImage, @NonNull EasyRelativeLayout rlAdvBanner) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
    this.ivImage = ivImage;
    this.rlAdvBanner = rlAdvBanner;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallIndexSliceAdsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallIndexSliceAdsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false even when a parent is given, so the parent
    // only supplies layout params and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.mall_index_slice_ads_adapter, parent, false);
    if (attachToParent) {
      // parent is nullable, so passing attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallIndexSliceAdsAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id set to
    // the first view not found, which the error below names.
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

      // The root is cast without a check, so a root that is not an EasyLinearLayout raises
      // ClassCastException rather than the missing-view error.
      return new MallIndexSliceAdsAdapterBinding((EasyLinearLayout) rootView, bannerView,
          indicatorView, ivImage, rlAdvBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
