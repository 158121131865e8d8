/*
 * Binds the cms_component_size_nav_grid_delegate_adapter layout, whose root is an
 * EasyLinearLayout, to six child views: a BannerViewPager, an EasyRelativeLayout, two indicator
 * widgets of different classes and two RecyclerViews. inflate builds the tree and hands its root
 * to bind; bind finds each child by id, throws if any is absent, and otherwise returns an instance
 * whose final fields point straight at those views.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.alvito.cms.components.widgets.CmsComponentBannerIndicator;
import com.alvito.cms.components.widgets.CmsKingKongIndicator;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Instances come only from bind, so all six public fields are non-null; the binding configures
 * none of these views, leaving adapters and layout managers to its callers.
 */
public final class CmsComponentSizeNavGridDelegateAdapterBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final EasyRelativeLayout easyRlBannerView;

  @NonNull
  public final CmsKingKongIndicator indicatorView;

  @NonNull
  public final CmsComponentBannerIndicator indicatorViewBottom;

  @NonNull
  public final RecyclerView rvFirst;

  @NonNull
  public final RecyclerView rvSecond;

  /**
   * rvFirst and rvSecond share the RecyclerView type, so passing them in the wrong order still
   * compiles and silently swaps the two lists.
   */
  private CmsComponentSizeNavGridDelegateAdapterBinding(@NonNull EasyLinearLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull EasyRelativeLayout easyRlBannerView,
      @NonNull CmsKingKongIndicator indicatorView,
      @NonNull CmsComponentBannerIndicator indicatorViewBottom, @NonNull RecyclerView rvFirst,
      @NonNull RecyclerView rvSecond) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.easyRlBannerView = easyRlBannerView;
    this.indicatorView = indicatorView;
    this.indicatorViewBottom = indicatorViewBottom;
    this.rvFirst = rvFirst;
    this.rvSecond = rvSecond;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentSizeNavGridDelegateAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentSizeNavGridDelegateAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the EasyLinearLayout root, not parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.cms_component_size_nav_grid_delegate_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentSizeNavGridDelegateAdapterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      // The resource id here is indicator_View with a capital V while the field is indicatorView;
      // renaming the id in the layout requires changing this reference to match.
      id = R.id.indicator_View;
      CmsKingKongIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.indicator_view_bottom;
      CmsComponentBannerIndicator indicatorViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (indicatorViewBottom == null) {
        break missingId;
      }

      id = R.id.rv_first;
      RecyclerView rvFirst = ViewBindings.findChildViewById(rootView, id);
      if (rvFirst == null) {
        break missingId;
      }

      id = R.id.rv_second;
      RecyclerView rvSecond = ViewBindings.findChildViewById(rootView, id);
      if (rvSecond == null) {
        break missingId;
      }

      // Casting to EasyLinearLayout happens last, so a root of any other class fails with
      // ClassCastException only after all six children were found.
      return new CmsComponentSizeNavGridDelegateAdapterBinding((EasyLinearLayout) rootView,
          bannerView, easyRlBannerView, indicatorView, indicatorViewBottom, rvFirst, rvSecond);
    }
    // If rv_second is absent but every earlier id resolves, id still holds R.id.rv_second here and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
