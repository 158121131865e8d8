/*
 * Wraps the views of the cms_chip_area_three_delegate layout. inflate builds that layout and hands
 * its root to bind, which looks up five required child views by id and keeps them, with the root,
 * in final fields. A layout lacking any of them fails at bind time with a NullPointerException
 * naming the first absent id.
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
import com.github.easyview.EasyConstraintLayout;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;
import com.zhpan.bannerview.BannerViewPager;

public final class CmsChipAreaThreeDelegateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as EasyLinearLayout.
   */
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final EasyConstraintLayout constraintLayout;

  @NonNull
  public final EasyTextView easyTvPageNum;

  @NonNull
  public final CmsComponentBannerIndicator indicatorView;

  @NonNull
  public final RecyclerView rv;

  private CmsChipAreaThreeDelegateBinding(@NonNull EasyLinearLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull EasyConstraintLayout constraintLayout,
      @NonNull EasyTextView easyTvPageNum, @NonNull CmsComponentBannerIndicator indicatorView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.constraintLayout = constraintLayout;
    this.easyTvPageNum = easyTvPageNum;
    this.indicatorView = indicatorView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsChipAreaThreeDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsChipAreaThreeDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attaching is requested, so parent still supplies
    // layout params and the single add happens below through addView.
    View root = inflater.inflate(R.layout.cms_chip_area_three_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsChipAreaThreeDelegateBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with id holding that child's id.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed. The checks run in field order and stop at the first miss: a layout lacking
    // constraint_layout throws for it without looking up the last three.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      EasyConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.easy_tv_page_num;
      EasyTextView easyTvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (easyTvPageNum == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      CmsComponentBannerIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // rootView must itself be an EasyLinearLayout, or this cast throws ClassCastException even
      // when every child was found.
      return new CmsChipAreaThreeDelegateBinding((EasyLinearLayout) rootView, bannerView,
          constraintLayout, easyTvPageNum, indicatorView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
