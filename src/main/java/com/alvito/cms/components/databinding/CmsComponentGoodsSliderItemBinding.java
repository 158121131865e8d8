/*
 * Gives typed access to the four children of one goods-slider item layout: two EasyImageViews and
 * two EasyTextViews under a RelativeLayout root. inflate turns the layout resource into a view
 * tree and calls bind; bind resolves each child by id in a fixed order and either returns a filled
 * instance or throws. The instance keeps these references and no other state.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyTextView;

public final class CmsComponentGoodsSliderItemBinding implements ViewBinding {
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
   * Private and checks nothing: bind has already confirmed every argument is non-null before
   * calling it.
   */
  private CmsComponentGoodsSliderItemBinding(@NonNull RelativeLayout rootView,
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
  public static CmsComponentGoodsSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params, so they apply only once the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentGoodsSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cms_component_goods_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentGoodsSliderItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go easy_iv_goods_slider_item_bg, easy_iv_pic_url, easy_tv_operation_name, then
    // easy_tv_operation_subtitle; the first null breaks out with id on that view, so an absent
    // subtitle view is reported only after the other three are found.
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

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new CmsComponentGoodsSliderItemBinding((RelativeLayout) rootView,
          easyIvGoodsSliderItemBg, easyIvPicUrl, easyTvOperationName, easyTvOperationSubtitle);
    }
    // Converts the id into its package:id/entry resource name so the exception message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
