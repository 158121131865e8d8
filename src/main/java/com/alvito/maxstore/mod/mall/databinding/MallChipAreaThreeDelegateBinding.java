/*
 * Holds typed references to the views of the mall_chip_area_three_delegate layout: a banner pager,
 * a constraint layout, a page-number text, a banner indicator and a RecyclerView, under an
 * EasyLinearLayout root. inflate inflates the layout and passes its root to bind, or a caller can
 * call bind on a root it already has; bind resolves all five children by id, so each public field
 * is non-null on any instance.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.alvito.maxstore.mod.mall.view.FeatureBannerIndicator;
import com.github.easyview.EasyConstraintLayout;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Instances are immutable, and the private constructor is reached only from bind after every view
 * has been null-checked.
 */
public final class MallChipAreaThreeDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final EasyConstraintLayout constraintLayout;

  @NonNull
  public final EasyTextView easyTvPageNum;

  @NonNull
  public final FeatureBannerIndicator indicatorView;

  @NonNull
  public final RecyclerView rv;

  private MallChipAreaThreeDelegateBinding(@NonNull EasyLinearLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull EasyConstraintLayout constraintLayout,
      @NonNull EasyTextView easyTvPageNum, @NonNull FeatureBannerIndicator indicatorView,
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
  public static MallChipAreaThreeDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallChipAreaThreeDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so a non-null parent still supplies the root's
    // layout params while the addView below does the attaching; attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.mall_chip_area_three_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallChipAreaThreeDelegateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's value; lookups
    // run in field order, so if banner_view and rv are both absent the error names banner_view.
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
      FeatureBannerIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not an EasyLinearLayout.
      return new MallChipAreaThreeDelegateBinding((EasyLinearLayout) rootView, bannerView,
          constraintLayout, easyTvPageNum, indicatorView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
