/*
 * Gives typed access to R.layout.virtual_thirdly_category_banner_item: a BannerViewPager and a
 * CmsComponentBannerIndicator under an EasyRelativeLayout root. inflate builds the views and
 * passes the root to bind, and bind may also wrap a root inflated elsewhere. bind finds
 * banner_view and then indicator_view, and returns a binding only when both exist; otherwise it
 * throws, naming the first missing id. The binding just holds the two views and does not connect
 * the indicator to the pager.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.widgets.CmsComponentBannerIndicator;
import com.alvito.maxstore.mod.category.R;
import com.github.easyview.EasyRelativeLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class VirtualThirdlyCategoryBannerItemBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final CmsComponentBannerIndicator indicatorView;

  private VirtualThirdlyCategoryBannerItemBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull CmsComponentBannerIndicator indicatorView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualThirdlyCategoryBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualThirdlyCategoryBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.virtual_thirdly_category_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualThirdlyCategoryBannerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that was not found.
    int id;
    missingId: {
      // Example: with banner_view present but indicator_view absent, the block is left with id set
      // to indicator_view, and the error names it.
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

      return new VirtualThirdlyCategoryBannerItemBinding((EasyRelativeLayout) rootView, bannerView,
          indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
