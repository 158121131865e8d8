/*
 * Wraps the cms_component_feature_slider_delegate_dfflw layout, exposing its BannerViewPager and
 * CmsComponentBannerIndicator under a ConstraintLayout root. inflate builds the tree from this
 * resource and passes the root to bind. bind finds both children by id and either returns a
 * binding with both set or throws naming the first missing view.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.alvito.cms.components.widgets.CmsComponentBannerIndicator;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Same fields and lookup order as the other feature slider bindings; only the inflated layout
 * resource differs.
 */
public final class CmsComponentFeatureSliderDelegateDfflwBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BannerViewPager bannerView;

  public final CmsComponentBannerIndicator indicatorView;

  private CmsComponentFeatureSliderDelegateDfflwBinding(ConstraintLayout rootView,
      BannerViewPager bannerView, CmsComponentBannerIndicator indicatorView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root starts without container layout params.
   */
  public static CmsComponentFeatureSliderDelegateDfflwBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CmsComponentFeatureSliderDelegateDfflwBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.cms_component_feature_slider_delegate_dfflw, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CmsComponentFeatureSliderDelegateDfflwBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // banner_view is searched first; if it is missing, indicator_view is never looked up and the
    // message names banner_view.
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new CmsComponentFeatureSliderDelegateDfflwBinding((ConstraintLayout) rootView,
          bannerView, indicatorView);
    }
    // Only reached through a break, with id holding the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
