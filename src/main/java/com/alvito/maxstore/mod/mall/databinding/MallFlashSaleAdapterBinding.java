/*
 * Gives direct access to the views of the mall_flash_sale_adapter layout, so callers don't have to
 * look them up again. Both inflate overloads create the layout and pass its root to bind. bind
 * finds every required child by ID, wraps the included discount item in its own binding, and hands
 * them all to the private constructor. The root must be an EasyLinearLayout, and a binding is
 * built only when every child is present; otherwise bind throws. The object only holds references,
 * so it and whoever owns the root share one live view tree.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.databinding.WidgetFlashDiscountItemBinding;
import com.alvito.maxstore.mod.mall.R;
import com.alvito.maxstore.mod.mall.view.CountDownTextView;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class MallFlashSaleAdapterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the EasyLinearLayout type because bind
   * casts the root to that class.
   */
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView easyTvOutOfStock;

  /**
   * This is a binding object rather than a View, so the children of the included layout are
   * reached through its own fields.
   */
  @NonNull
  public final WidgetFlashDiscountItemBinding includeMallDiscountItem;

  @NonNull
  public final AppCompatImageView ivGoods;

  @NonNull
  public final AppCompatImageView ivImageBangStick;

  @NonNull
  public final AppCompatImageView ivMallCart;

  @NonNull
  public final AppCompatImageView ivOriginUnit;

  @NonNull
  public final AppCompatImageView ivUnit;

  @NonNull
  public final RelativeLayout rlGoodsName;

  @NonNull
  public final RelativeLayout rlOriginPrice;

  @NonNull
  public final RelativeLayout rlOutOfStock;

  /**
   * This is the same object as rootView: bind takes it by casting the root, not by a child lookup.
   */
  @NonNull
  public final EasyLinearLayout rll;

  @NonNull
  public final RelativeLayout rllOriginPrice;

  @NonNull
  public final RelativeLayout rllPrice;

  @NonNull
  public final TextView tvGoodsName;

  /**
   * Its type is the module's CountDownTextView, so the layout must declare that class at this ID
   * or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final CountDownTextView tvGoodsTips;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvSalePrice;

  /**
   * Only stores views that bind has already found and checked for null. Because it is private,
   * bind is the only way to create an instance.
   */
  private MallFlashSaleAdapterBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView easyTvOutOfStock,
      @NonNull WidgetFlashDiscountItemBinding includeMallDiscountItem,
      @NonNull AppCompatImageView ivGoods, @NonNull AppCompatImageView ivImageBangStick,
      @NonNull AppCompatImageView ivMallCart, @NonNull AppCompatImageView ivOriginUnit,
      @NonNull AppCompatImageView ivUnit, @NonNull RelativeLayout rlGoodsName,
      @NonNull RelativeLayout rlOriginPrice, @NonNull RelativeLayout rlOutOfStock,
      @NonNull EasyLinearLayout rll, @NonNull RelativeLayout rllOriginPrice,
      @NonNull RelativeLayout rllPrice, @NonNull TextView tvGoodsName,
      @NonNull CountDownTextView tvGoodsTips, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvSalePrice) {
    this.rootView = rootView;
    this.easyTvOutOfStock = easyTvOutOfStock;
    this.includeMallDiscountItem = includeMallDiscountItem;
    this.ivGoods = ivGoods;
    this.ivImageBangStick = ivImageBangStick;
    this.ivMallCart = ivMallCart;
    this.ivOriginUnit = ivOriginUnit;
    this.ivUnit = ivUnit;
    this.rlGoodsName = rlGoodsName;
    this.rlOriginPrice = rlOriginPrice;
    this.rlOutOfStock = rlOutOfStock;
    this.rll = rll;
    this.rllOriginPrice = rllOriginPrice;
    this.rllPrice = rllPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsTips = tvGoodsTips;
    this.tvOriginPrice = tvOriginPrice;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallFlashSaleAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallFlashSaleAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than the parent, which
    // bind needs. Parent only supplies layout params, and any attaching happens explicitly below.
    View root = inflater.inflate(R.layout.mall_flash_sale_adapter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallFlashSaleAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Each step stores its ID before searching. After a break, id therefore names the first absent
    // view in this order. For example, if tv_goods_name and tv_sale_price are both missing, only
    // tv_goods_name is reported.
    missingId: {
      id = R.id.easy_tv_out_of_stock;
      EasyTextView easyTvOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (easyTvOutOfStock == null) {
        break missingId;
      }

      id = R.id.include_mall_discount_item;
      // Fetched as a plain View because only the include's root is needed here.
      // WidgetFlashDiscountItemBinding.bind then takes over its children.
      View includeMallDiscountItem = ViewBindings.findChildViewById(rootView, id);
      if (includeMallDiscountItem == null) {
        break missingId;
      }
      WidgetFlashDiscountItemBinding binding_includeMallDiscountItem = WidgetFlashDiscountItemBinding.bind(includeMallDiscountItem);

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

      id = R.id.iv_origin_unit;
      AppCompatImageView ivOriginUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginUnit == null) {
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

      id = R.id.rl_origin_price;
      RelativeLayout rlOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlOriginPrice == null) {
        break missingId;
      }

      id = R.id.rl_out_of_stock;
      RelativeLayout rlOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (rlOutOfStock == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is taken by a cast. A
      // root of another class fails here with ClassCastException, before the remaining lookups
      // run.
      EasyLinearLayout rll = (EasyLinearLayout) rootView;

      id = R.id.rll_origin_price;
      RelativeLayout rllOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (rllOriginPrice == null) {
        break missingId;
      }

      id = R.id.rll_price;
      RelativeLayout rllPrice = ViewBindings.findChildViewById(rootView, id);
      if (rllPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_tips;
      CountDownTextView tvGoodsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTips == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets each field carry
      // @NonNull.
      return new MallFlashSaleAdapterBinding((EasyLinearLayout) rootView, easyTvOutOfStock,
          binding_includeMallDiscountItem, ivGoods, ivImageBangStick, ivMallCart, ivOriginUnit,
          ivUnit, rlGoodsName, rlOriginPrice, rlOutOfStock, rll, rllOriginPrice, rllPrice,
          tvGoodsName, tvGoodsTips, tvOriginPrice, tvSalePrice);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
