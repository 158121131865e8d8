/*
 * Binds the mall_goods_slider_delegate layout, a RelativeLayout holding a background image and a
 * CantFlingRecyclerView, to typed fields. The inflate overloads create the tree and pass it to
 * bind. bind looks up both children by id before calling the private constructor, so both public
 * fields are non-null on every instance. A missing child raises a NullPointerException naming that
 * resource.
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
import com.alvito.maxstore.mod.mall.view.CantFlingRecyclerView;
import com.github.easyview.EasyImageView;

public final class MallGoodsSliderDelegateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyImageView easyIvGoodsSliderBg;

  @NonNull
  public final CantFlingRecyclerView recyclerView;

  private MallGoodsSliderDelegateBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyImageView easyIvGoodsSliderBg,
      @NonNull CantFlingRecyclerView recyclerView) {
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
  public static MallGoodsSliderDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallGoodsSliderDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand only when asked, so bind always receives
    // the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.mall_goods_slider_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallGoodsSliderDelegateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The background image is checked first, so if both children are absent the error names
      // easy_iv_goods_slider_bg.
      id = R.id.easy_iv_goods_slider_bg;
      EasyImageView easyIvGoodsSliderBg = ViewBindings.findChildViewById(rootView, id);
      if (easyIvGoodsSliderBg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      CantFlingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException.
      return new MallGoodsSliderDelegateBinding((RelativeLayout) rootView, easyIvGoodsSliderBg,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
