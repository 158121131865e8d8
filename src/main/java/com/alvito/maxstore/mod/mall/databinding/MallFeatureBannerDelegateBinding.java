/*
 * Binds the mall_feature_banner_delegate layout, which pairs a BannerViewPager with a
 * FeatureBannerIndicator under a ConstraintLayout root. inflate creates the tree and calls bind,
 * which looks up the pager and then the indicator before building the binding. If either is
 * missing, binding throws a NullPointerException naming its id, so both fields are always set.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.alvito.maxstore.mod.mall.view.FeatureBannerIndicator;
import com.zhpan.bannerview.BannerViewPager;

public final class MallFeatureBannerDelegateBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so the root reference cannot be reassigned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final FeatureBannerIndicator indicatorView;

  /**
   * Only bind calls this, and it passes the pager and indicator after checking that both are
   * non-null.
   */
  private MallFeatureBannerDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull FeatureBannerIndicator indicatorView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallFeatureBannerDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallFeatureBannerDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this root, with layout params taken from
    // parent.
    View root = inflater.inflate(R.layout.mall_feature_banner_delegate, parent, false);
    // Callers passing true must supply a parent, because addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallFeatureBannerDelegateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The pager is looked up before the indicator, so if both are missing, only banner_view is
    // reported.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      FeatureBannerIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // Casting assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new MallFeatureBannerDelegateBinding((ConstraintLayout) rootView, bannerView,
          indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
