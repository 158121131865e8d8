/*
 * Wraps the cms_component_feature_slider_delegate layout, exposing a BannerViewPager and a
 * CmsComponentBannerIndicator under a ConstraintLayout root. inflate creates the view tree and
 * bind resolves both children by id, so a returned binding always has non-null fields. A missing
 * child makes bind throw a NullPointerException naming that view.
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
 * Has the same fields and bind order as the bfd and dfflw bindings but inflates its own layout
 * resource.
 */
public final class CmsComponentFeatureSliderDelegateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BannerViewPager bannerView;

  public final CmsComponentBannerIndicator indicatorView;

  private CmsComponentFeatureSliderDelegateBinding(ConstraintLayout rootView,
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
   * Passes a null parent and false, leaving the root detached and without container layout params.
   */
  public static CmsComponentFeatureSliderDelegateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CmsComponentFeatureSliderDelegateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root, which bind needs to
    // cast.
    View root = inflater.inflate(R.layout.cms_component_feature_slider_delegate, parent, false);
    // A null parent here with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CmsComponentFeatureSliderDelegateBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and the first null ends the search; with both views absent only
    // banner_view is reported.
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

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new CmsComponentFeatureSliderDelegateBinding((ConstraintLayout) rootView, bannerView,
          indicatorView);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
