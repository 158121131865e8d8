/*
 * Wraps the cms_component_feature_slider_delegate_bfd layout, exposing its BannerViewPager and
 * CmsComponentBannerIndicator under a ConstraintLayout root. The inflate overloads build the tree
 * and pass its root to bind, which looks up both children and constructs the binding. If either
 * child is missing, bind throws instead of returning.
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

public final class CmsComponentFeatureSliderDelegateBfdBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BannerViewPager bannerView;

  public final CmsComponentBannerIndicator indicatorView;

  private CmsComponentFeatureSliderDelegateBfdBinding(ConstraintLayout rootView,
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
   * Uses a null parent and no attachment, so the root has no layout params from a container.
   */
  public static CmsComponentFeatureSliderDelegateBfdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CmsComponentFeatureSliderDelegateBfdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout's root; attachment is
    // done separately below.
    View root = inflater.inflate(R.layout.cms_component_feature_slider_delegate_bfd, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CmsComponentFeatureSliderDelegateBfdBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // banner_view is checked before indicator_view, so if both are absent the exception names
    // banner_view.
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new CmsComponentFeatureSliderDelegateBfdBinding((ConstraintLayout) rootView,
          bannerView, indicatorView);
    }
    // id still holds the lookup that broke out of the block, and it is resolved to its name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
