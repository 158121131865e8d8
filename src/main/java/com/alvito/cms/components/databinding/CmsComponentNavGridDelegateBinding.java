/*
 * Inflates or binds a paging grid section whose EasyConstraintLayout root holds a BannerViewPager
 * and a CmsComponentBannerIndicator. inflate creates the view tree and passes it to bind. bind
 * looks up the two children by id, in that order, and keeps them in final fields, so a returned
 * binding always has both. If either child is missing, bind throws.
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
import com.zhpan.bannerview.BannerViewPager;

public final class CmsComponentNavGridDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final CmsComponentBannerIndicator indicatorView;

  private CmsComponentNavGridDelegateBinding(@NonNull EasyConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull CmsComponentBannerIndicator indicatorView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public EasyConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentNavGridDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* XML attributes are not applied as LayoutParams, so the
    // caller must set them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentNavGridDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the root returned is this layout's own; addView below performs the
    // attach and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cms_component_nav_grid_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentNavGridDelegateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set just before each lookup, so if banner_view is present but indicator_view is not,
    // the block exits with R.id.indicator_view.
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

      // The root must be an EasyConstraintLayout, since a different top element makes this cast
      // throw ClassCastException.
      return new CmsComponentNavGridDelegateBinding((EasyConstraintLayout) rootView, bannerView,
          indicatorView);
    }
    // Turns the failed id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
