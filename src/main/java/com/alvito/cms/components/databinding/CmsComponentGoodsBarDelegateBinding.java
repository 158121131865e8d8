/*
 * Holds typed references to the six children of the goods-bar delegate layout under a LinearLayout
 * root: an EasyTextView, an EasyImageView, a LottieAnimationView, two RelativeLayouts and a
 * RecyclerView. inflate builds the tree from the layout resource and passes it to bind, which
 * finds every child by id and throws if any is absent. The object stores these references only and
 * changes no view state.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyTextView;

public final class CmsComponentGoodsBarDelegateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyTextView easyTvShowMore;

  @NonNull
  public final EasyImageView ivImgUrl;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlShowMore;

  @NonNull
  public final RecyclerView rvGoodsBarList;

  private CmsComponentGoodsBarDelegateBinding(@NonNull LinearLayout rootView,
      @NonNull EasyTextView easyTvShowMore, @NonNull EasyImageView ivImgUrl,
      @NonNull LottieAnimationView loading, @NonNull RelativeLayout rlLoading,
      @NonNull RelativeLayout rlShowMore, @NonNull RecyclerView rvGoodsBarList) {
    this.rootView = rootView;
    this.easyTvShowMore = easyTvShowMore;
    this.ivImgUrl = ivImgUrl;
    this.loading = loading;
    this.rlLoading = rlLoading;
    this.rlShowMore = rlShowMore;
    this.rvGoodsBarList = rvGoodsBarList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentGoodsBarDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentGoodsBarDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root itself; the step below
    // does any attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cms_component_goods_bar_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentGoodsBarDelegateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first null breaks out with id still set to that view's id,
    // skipping the return; for example, if rl_loading is absent, easy_tv_show_more, iv_img_url and
    // loading are found first and the message names rl_loading.
    missingId: {
      id = R.id.easy_tv_show_more;
      EasyTextView easyTvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (easyTvShowMore == null) {
        break missingId;
      }

      id = R.id.iv_img_url;
      EasyImageView ivImgUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivImgUrl == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_show_more;
      RelativeLayout rlShowMore = ViewBindings.findChildViewById(rootView, id);
      if (rlShowMore == null) {
        break missingId;
      }

      id = R.id.rv_goods_bar_list;
      RecyclerView rvGoodsBarList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsBarList == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new CmsComponentGoodsBarDelegateBinding((LinearLayout) rootView, easyTvShowMore,
          ivImgUrl, loading, rlLoading, rlShowMore, rvGoodsBarList);
    }
    // getResourceName gives the full package:id/entry name, so the exception text identifies the
    // absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
