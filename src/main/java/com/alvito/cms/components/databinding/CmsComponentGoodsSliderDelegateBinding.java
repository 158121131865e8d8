/*
 * Gives typed access to the two children of the goods-slider delegate layout, an EasyImageView and
 * a CmsCantFlingRecyclerView under a RelativeLayout root. inflate creates the tree and calls bind,
 * which finds both children by id and throws NullPointerException naming the first one absent.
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
import com.alvito.cms.components.widgets.CmsCantFlingRecyclerView;
import com.github.easyview.EasyImageView;

public final class CmsComponentGoodsSliderDelegateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyImageView easyIvGoodsSliderBg;

  @NonNull
  public final CmsCantFlingRecyclerView recyclerView;

  private CmsComponentGoodsSliderDelegateBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyImageView easyIvGoodsSliderBg,
      @NonNull CmsCantFlingRecyclerView recyclerView) {
    this.rootView = rootView;
    this.easyIvGoodsSliderBg = easyIvGoodsSliderBg;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentGoodsSliderDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentGoodsSliderDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // while still returning the root itself; the optional addView below needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.cms_component_goods_slider_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentGoodsSliderDelegateBinding bind(@NonNull View rootView) {
    int id;
    // The image view is looked up before the list, so if both are absent the error names
    // easy_iv_goods_slider_bg.
    missingId: {
      id = R.id.easy_iv_goods_slider_bg;
      EasyImageView easyIvGoodsSliderBg = ViewBindings.findChildViewById(rootView, id);
      if (easyIvGoodsSliderBg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      CmsCantFlingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException even when both children were found.
      return new CmsComponentGoodsSliderDelegateBinding((RelativeLayout) rootView,
          easyIvGoodsSliderBg, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
