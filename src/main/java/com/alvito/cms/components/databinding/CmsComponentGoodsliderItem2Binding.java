/*
 * Holds typed references to the views of the cms_component_goodslider_item2 layout, whose root is
 * an EasyRelativeLayout. inflate builds the layout without attaching it, adds it to the parent
 * itself when asked, and hands the root to bind. bind finds each child by ID, wraps the included
 * discount row in its own binding, and only then calls the private constructor, so every instance
 * has every field set. The first child missing in lookup order stops bind, which then throws a
 * NullPointerException carrying that ID's resource name. The binding keeps no state beyond these
 * references; callers fill the card through the public fields.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alvito.cms.components.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

/**
 * Goods-slider card, second style: rank badge, picture, name, sale or group-booking price, the
 * discount row and the cart button.
 */
public final class CmsComponentGoodsliderItem2Binding implements ViewBinding {
  /**
   * Typed by the cast in bind, so the layout's root must be an EasyRelativeLayout or bind fails
   * with ClassCastException.
   */
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final EasyLinearLayout easyLlGoodsSlider;

  @NonNull
  public final EasyTextView easyTvGroupTag;

  /**
   * The discount row is reached through its own binding, which bind builds from the include's root
   * view, rather than through fields of this class.
   */
  @NonNull
  public final CmsWidgetFlashDiscountItemBinding includeMallDiscountItem;

  @NonNull
  public final AppCompatImageView ivGoods;

  @NonNull
  public final AppCompatImageView ivImageBangStick;

  @NonNull
  public final AppCompatImageView ivMallCart;

  /**
   * Declared as a plain ImageView, unlike the other images, so the view under this ID needs to be
   * only an ImageView.
   */
  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final AppCompatImageView ivUnit;

  @NonNull
  public final RelativeLayout rlGoodsName;

  @NonNull
  public final RelativeLayout rlGroupGoods;

  @NonNull
  public final RelativeLayout rlOutOfStock;

  @NonNull
  public final RelativeLayout rlSalePrice;

  @NonNull
  public final RelativeLayout rllPrice;

  @NonNull
  public final TextView tvFuPinPinPrice;

  @NonNull
  public final TextView tvFuPinPinPriceLine2;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvSalePrice;

  /**
   * Only bind calls this, and only after every lookup found a view; the constructor itself checks
   * nothing.
   */
  private CmsComponentGoodsliderItem2Binding(@NonNull EasyRelativeLayout rootView, @NonNull EasyLinearLayout easyLlGoodsSlider, @NonNull EasyTextView easyTvGroupTag, @NonNull CmsWidgetFlashDiscountItemBinding includeMallDiscountItem, @NonNull AppCompatImageView ivGoods, @NonNull AppCompatImageView ivImageBangStick, @NonNull AppCompatImageView ivMallCart, @NonNull ImageView ivSort, @NonNull AppCompatImageView ivUnit, @NonNull RelativeLayout rlGoodsName, @NonNull RelativeLayout rlGroupGoods, @NonNull RelativeLayout rlOutOfStock, @NonNull RelativeLayout rlSalePrice, @NonNull RelativeLayout rllPrice, @NonNull TextView tvFuPinPinPrice, @NonNull TextView tvFuPinPinPriceLine2, @NonNull TextView tvGoodsName, @NonNull TextView tvSalePrice) {
    this.rootView = rootView;
    this.easyLlGoodsSlider = easyLlGoodsSlider;
    this.easyTvGroupTag = easyTvGroupTag;
    this.includeMallDiscountItem = includeMallDiscountItem;
    this.ivGoods = ivGoods;
    this.ivImageBangStick = ivImageBangStick;
    this.ivMallCart = ivMallCart;
    this.ivSort = ivSort;
    this.ivUnit = ivUnit;
    this.rlGoodsName = rlGoodsName;
    this.rlGroupGoods = rlGroupGoods;
    this.rlOutOfStock = rlOutOfStock;
    this.rlSalePrice = rlSalePrice;
    this.rllPrice = rllPrice;
    this.tvFuPinPinPrice = tvFuPinPinPrice;
    this.tvFuPinPinPriceLine2 = tvFuPinPinPriceLine2;
    this.tvGoodsName = tvGoodsName;
    this.tvSalePrice = tvSalePrice;
  }

  /**
   * Returns the same view bind received; every public field is a view found below it.
   */
  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentGoodsliderItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build the root's LayoutParams from, so the
    // root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentGoodsliderItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than the parent; a
    // non-null parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.cms_component_goodslider_item2, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned view the layout root; passing true here requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentGoodsliderItem2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // The labelled block lets each failed lookup leave with break while id still holds the ID that
    // failed; only a full pass reaches the return inside it.
    missingId: {
      id = R.id.easy_ll_goods_slider;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this ID throws ClassCastException instead of being skipped.
      EasyLinearLayout easyLlGoodsSlider = ViewBindings.findChildViewById(rootView, id);
      if (easyLlGoodsSlider == null) {
        break missingId;
      }

      id = R.id.easy_tv_group_tag;
      EasyTextView easyTvGroupTag = ViewBindings.findChildViewById(rootView, id);
      if (easyTvGroupTag == null) {
        break missingId;
      }

      id = R.id.include_mall_discount_item;
      // Looked up as a plain View, since only the include's own binding decides what its root must
      // be.
      View includeMallDiscountItem = ViewBindings.findChildViewById(rootView, id);
      if (includeMallDiscountItem == null) {
        break missingId;
      }
      // The include is bound here, between lookups, so anything thrown by that bind comes before
      // the checks for the views below.
      CmsWidgetFlashDiscountItemBinding binding_includeMallDiscountItem = CmsWidgetFlashDiscountItemBinding.bind(includeMallDiscountItem);

      id = R.id.iv_goods;
      AppCompatImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.iv_image_bang_stick;
      AppCompatImageView ivImageBangStick = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBangStick == null) {
        break missingId;
      }

      id = R.id.iv_mall_cart;
      AppCompatImageView ivMallCart = ViewBindings.findChildViewById(rootView, id);
      if (ivMallCart == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.iv_unit;
      AppCompatImageView ivUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivUnit == null) {
        break missingId;
      }

      id = R.id.rl_goods_name;
      RelativeLayout rlGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsName == null) {
        break missingId;
      }

      id = R.id.rl_group_goods;
      RelativeLayout rlGroupGoods = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupGoods == null) {
        break missingId;
      }

      id = R.id.rl_out_of_stock;
      RelativeLayout rlOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (rlOutOfStock == null) {
        break missingId;
      }

      id = R.id.rl_sale_price;
      RelativeLayout rlSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (rlSalePrice == null) {
        break missingId;
      }

      id = R.id.rll_price;
      RelativeLayout rllPrice = ViewBindings.findChildViewById(rootView, id);
      if (rllPrice == null) {
        break missingId;
      }

      id = R.id.tv_fu_pin_pin_price;
      TextView tvFuPinPinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFuPinPinPrice == null) {
        break missingId;
      }

      id = R.id.tv_fu_pin_pin_price_line2;
      TextView tvFuPinPinPriceLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFuPinPinPriceLine2 == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new CmsComponentGoodsliderItem2Binding((EasyRelativeLayout) rootView, easyLlGoodsSlider, easyTvGroupTag, binding_includeMallDiscountItem, ivGoods, ivImageBangStick, ivMallCart, ivSort, ivUnit, rlGoodsName, rlGroupGoods, rlOutOfStock, rlSalePrice, rllPrice, tvFuPinPinPrice, tvFuPinPinPriceLine2, tvGoodsName, tvSalePrice);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name for the message; an
    // ID the resources don't know would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
