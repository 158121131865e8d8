/*
 * Binds the mall_goods_slider1_delegate layout: a RelativeLayout root with two required children,
 * a BannerViewPager and an EasyImageView. inflate builds the layout and passes its root to bind.
 * bind looks up banner_view and then easy_iv_goods_slider_bg, and throws with the resource name of
 * the first one absent. Only a complete pair reaches the private constructor.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;
import com.zhpan.bannerview.BannerViewPager;

public final class MallGoodsSlider1DelegateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This binding does not configure the banner, so adapter and data setup are left to whoever
   * holds the binding.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final EasyImageView easyIvGoodsSliderBg;

  private MallGoodsSlider1DelegateBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull EasyImageView easyIvGoodsSliderBg) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.easyIvGoodsSliderBg = easyIvGoodsSliderBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallGoodsSlider1DelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallGoodsSlider1DelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the returned view is always the RelativeLayout root that
    // bind casts.
    View root = inflater.inflate(R.layout.mall_goods_slider1_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallGoodsSlider1DelegateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.easy_iv_goods_slider_bg;
      EasyImageView easyIvGoodsSliderBg = ViewBindings.findChildViewById(rootView, id);
      if (easyIvGoodsSliderBg == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout fails this cast with ClassCastException.
      return new MallGoodsSlider1DelegateBinding((RelativeLayout) rootView, bannerView,
          easyIvGoodsSliderBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
