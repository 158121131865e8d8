/*
 * Binds the four views of the cms_component_slider_delegate layout under a ConstraintLayout root:
 * two BannerViewPager instances, a DrawableIndicator and a page-indicator TextView. inflate
 * creates the tree, adds it to the parent if asked, and hands the root to bind. bind finds each
 * view by ID and creates the binding through the private constructor. Any absent ID stops bind
 * with a NullPointerException naming it, so a returned binding always has all four fields set.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

public final class CmsComponentSliderDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  /**
   * A second pager, separate from bannerView; both must be present for bind to succeed.
   */
  @NonNull
  public final BannerViewPager bannerViewPrecise;

  @NonNull
  public final DrawableIndicator indicatorView;

  @NonNull
  public final TextView pageIndicator;

  private CmsComponentSliderDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull BannerViewPager bannerViewPrecise,
      @NonNull DrawableIndicator indicatorView, @NonNull TextView pageIndicator) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bannerViewPrecise = bannerViewPrecise;
    this.indicatorView = indicatorView;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentSliderDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is null, attachToParent must be false, since the addView call below would
   * otherwise throw NullPointerException.
   */
  @NonNull
  public static CmsComponentSliderDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root =
        inflater.inflate(R.layout.cms_component_slider_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentSliderDelegateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.banner_view_precise;
      BannerViewPager bannerViewPrecise = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPrecise == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      DrawableIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // page_indicator is looked up last, so a layout missing both indicator_view and
      // page_indicator reports indicator_view.
      id = R.id.page_indicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      return new CmsComponentSliderDelegateBinding((ConstraintLayout) rootView, bannerView,
          bannerViewPrecise, indicatorView, pageIndicator);
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
