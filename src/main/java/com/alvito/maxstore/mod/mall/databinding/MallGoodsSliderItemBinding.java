/*
 * Binds the mall_goods_slider_item layout, a RelativeLayout with two EasyImageViews and two
 * EasyTextViews, to public final fields. Its four children match the first four of the slider1
 * item binding, but its root is a RelativeLayout instead of a ConstraintLayout. Calls go from
 * inflate to bind to the private constructor. bind can also be used alone on a tree already
 * inflated elsewhere, as long as that tree has all four ids.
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
import com.github.easyview.EasyTextView;

public final class MallGoodsSliderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyImageView easyIvGoodsSliderItemBg;

  @NonNull
  public final EasyImageView easyIvPicUrl;

  @NonNull
  public final EasyTextView easyTvOperationName;

  @NonNull
  public final EasyTextView easyTvOperationSubtitle;

  /**
   * The constructor is private, so bind is the only path that creates an instance, and every field
   * it stores has passed a null check.
   */
  private MallGoodsSliderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyImageView easyIvGoodsSliderItemBg, @NonNull EasyImageView easyIvPicUrl,
      @NonNull EasyTextView easyTvOperationName, @NonNull EasyTextView easyTvOperationSubtitle) {
    this.rootView = rootView;
    this.easyIvGoodsSliderItemBg = easyIvGoodsSliderItemBg;
    this.easyIvPicUrl = easyIvPicUrl;
    this.easyTvOperationName = easyTvOperationName;
    this.easyTvOperationSubtitle = easyTvOperationSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallGoodsSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This equals the three-argument overload with no parent and no attach, so the returned root
    // is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallGoodsSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_goods_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallGoodsSliderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Children are resolved in declaration order: background, picture, name, subtitle. The first
    // null breaks out with id naming that view.
    missingId: {
      id = R.id.easy_iv_goods_slider_item_bg;
      EasyImageView easyIvGoodsSliderItemBg = ViewBindings.findChildViewById(rootView, id);
      if (easyIvGoodsSliderItemBg == null) {
        break missingId;
      }

      id = R.id.easy_iv_pic_url;
      EasyImageView easyIvPicUrl = ViewBindings.findChildViewById(rootView, id);
      if (easyIvPicUrl == null) {
        break missingId;
      }

      id = R.id.easy_tv_operation_name;
      EasyTextView easyTvOperationName = ViewBindings.findChildViewById(rootView, id);
      if (easyTvOperationName == null) {
        break missingId;
      }

      id = R.id.easy_tv_operation_subtitle;
      EasyTextView easyTvOperationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (easyTvOperationSubtitle == null) {
        break missingId;
      }

      // The root cast happens only after the four children are found, so a root of another type
      // throws ClassCastException here.
      return new MallGoodsSliderItemBinding((RelativeLayout) rootView, easyIvGoodsSliderItemBg,
          easyIvPicUrl, easyTvOperationName, easyTvOperationSubtitle);
    }
    // Example: if easy_tv_operation_name is absent, id was last set to that view's id, so the
    // message ends with its resource name and the subtitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
