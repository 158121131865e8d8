/*
 * Turns the cms_flash_sale_adapter layout into one object with typed references to its root and 29
 * public view fields, so callers reach each view through a field instead of repeated id lookups.
 * Both inflate overloads end in bind. bind walks 28 ids in a fixed order, casts each found view to
 * its field type and passes them all to the private constructor. The first id it cannot find stops
 * the walk with a NullPointerException that names it. The finished object is immutable: every
 * field is final and set once, and the root is exposed through getRoot for the ViewBinding
 * interface.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.alvito.cms.components.widgets.CmsCountDownTextView;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

/**
 * 限时抢购
 */
public final class CmsFlashSaleAdapterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot. It is the same object as
   * the public rll field, because bind passes one cast of the root for both.
   */
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView easyTvOutOfStock;

  @NonNull
  public final FrameLayout flDiscountVIcon;

  @NonNull
  public final ImageView ivBlackDiscountVIcon;

  @NonNull
  public final AppCompatImageView ivBlackUnit;

  @NonNull
  public final AppCompatImageView ivGoods;

  @NonNull
  public final AppCompatImageView ivImageBangStick;

  @NonNull
  public final ImageView ivPurple;

  @NonNull
  public final AppCompatImageView ivPurpleUnit;

  @NonNull
  public final AppCompatImageView ivRedUnit;

  @NonNull
  public final AppCompatImageView ivUnderlineUnit;

  @NonNull
  public final LinearLayout llPrices;

  @NonNull
  public final RelativeLayout rlBlackPrice;

  @NonNull
  public final EasyRelativeLayout rlDiscount;

  @NonNull
  public final RelativeLayout rlGoodsName;

  @NonNull
  public final RelativeLayout rlOutOfStock;

  @NonNull
  public final RelativeLayout rlPrices;

  @NonNull
  public final RelativeLayout rlPurplePrice;

  @NonNull
  public final RelativeLayout rlRedPrice;

  @NonNull
  public final RelativeLayout rlUnderlinePrice;

  /**
   * Not looked up by id: bind takes it from the cast root, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final EasyLinearLayout rll;

  @NonNull
  public final RelativeLayout rllUnderlinePrice;

  @NonNull
  public final EasyTextView tvBlackDiscount;

  @NonNull
  public final TextView tvBlackPrice;

  @NonNull
  public final TextView tvGoodsName;

  /**
   * Typed as CmsCountDownTextView, so the view at tv_goods_tips must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CmsCountDownTextView tvGoodsTips;

  @NonNull
  public final TextView tvMallCart;

  @NonNull
  public final TextView tvPurplePrice;

  @NonNull
  public final TextView tvRedPrice;

  @NonNull
  public final TextView tvUnderlinePrice;

  /**
   * Private, so instances come only from bind, after every view has been found, and no field ever
   * holds null. The arguments are positional, so their order must match the call at the end of
   * bind.
   */
  private CmsFlashSaleAdapterBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView easyTvOutOfStock, @NonNull FrameLayout flDiscountVIcon,
      @NonNull ImageView ivBlackDiscountVIcon, @NonNull AppCompatImageView ivBlackUnit,
      @NonNull AppCompatImageView ivGoods, @NonNull AppCompatImageView ivImageBangStick,
      @NonNull ImageView ivPurple, @NonNull AppCompatImageView ivPurpleUnit,
      @NonNull AppCompatImageView ivRedUnit, @NonNull AppCompatImageView ivUnderlineUnit,
      @NonNull LinearLayout llPrices, @NonNull RelativeLayout rlBlackPrice,
      @NonNull EasyRelativeLayout rlDiscount, @NonNull RelativeLayout rlGoodsName,
      @NonNull RelativeLayout rlOutOfStock, @NonNull RelativeLayout rlPrices,
      @NonNull RelativeLayout rlPurplePrice, @NonNull RelativeLayout rlRedPrice,
      @NonNull RelativeLayout rlUnderlinePrice, @NonNull EasyLinearLayout rll,
      @NonNull RelativeLayout rllUnderlinePrice, @NonNull EasyTextView tvBlackDiscount,
      @NonNull TextView tvBlackPrice, @NonNull TextView tvGoodsName,
      @NonNull CmsCountDownTextView tvGoodsTips, @NonNull TextView tvMallCart,
      @NonNull TextView tvPurplePrice, @NonNull TextView tvRedPrice,
      @NonNull TextView tvUnderlinePrice) {
    this.rootView = rootView;
    this.easyTvOutOfStock = easyTvOutOfStock;
    this.flDiscountVIcon = flDiscountVIcon;
    this.ivBlackDiscountVIcon = ivBlackDiscountVIcon;
    this.ivBlackUnit = ivBlackUnit;
    this.ivGoods = ivGoods;
    this.ivImageBangStick = ivImageBangStick;
    this.ivPurple = ivPurple;
    this.ivPurpleUnit = ivPurpleUnit;
    this.ivRedUnit = ivRedUnit;
    this.ivUnderlineUnit = ivUnderlineUnit;
    this.llPrices = llPrices;
    this.rlBlackPrice = rlBlackPrice;
    this.rlDiscount = rlDiscount;
    this.rlGoodsName = rlGoodsName;
    this.rlOutOfStock = rlOutOfStock;
    this.rlPrices = rlPrices;
    this.rlPurplePrice = rlPurplePrice;
    this.rlRedPrice = rlRedPrice;
    this.rlUnderlinePrice = rlUnderlinePrice;
    this.rll = rll;
    this.rllUnderlinePrice = rllUnderlinePrice;
    this.tvBlackDiscount = tvBlackDiscount;
    this.tvBlackPrice = tvBlackPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsTips = tvGoodsTips;
    this.tvMallCart = tvMallCart;
    this.tvPurplePrice = tvPurplePrice;
    this.tvRedPrice = tvRedPrice;
    this.tvUnderlinePrice = tvUnderlinePrice;
  }

  /**
   * Satisfies ViewBinding with the narrower EasyLinearLayout return type, which Java allows as a
   * covariant override.
   */
  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent to build LayoutParams from, so the root's
   * layout_ attributes are not applied until the view is added somewhere with its own params.
   */
  @NonNull
  public static CmsFlashSaleAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets matching LayoutParams; the view is
   * always inflated unattached and added by hand. Inflating with attach true would return the
   * parent instead of the layout root, and bind needs the root. attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static CmsFlashSaleAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cms_flash_sale_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its id into the shared local before the lookup, so a break leaves id naming
   * the first absent view. Example: if iv_goods is absent but the four ids before it exist, the
   * walk stops at the fifth step and reports iv_goods, even if later ids are also absent. A view
   * found with the wrong class fails with ClassCastException at its assignment instead.
   */
  @NonNull
  public static CmsFlashSaleAdapterBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; it is read after the block only when a lookup broke out.
    int id;
    // Labeled block used as a single exit: success returns from inside, and any break skips to the
    // error path below.
    missingId: {
      id = R.id.easy_tv_out_of_stock;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // nothing matches.
      EasyTextView easyTvOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (easyTvOutOfStock == null) {
        break missingId;
      }

      id = R.id.fl_discount_v_icon;
      FrameLayout flDiscountVIcon = ViewBindings.findChildViewById(rootView, id);
      if (flDiscountVIcon == null) {
        break missingId;
      }

      id = R.id.iv_black_discount_v_icon;
      ImageView ivBlackDiscountVIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackDiscountVIcon == null) {
        break missingId;
      }

      id = R.id.iv_black_unit;
      AppCompatImageView ivBlackUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackUnit == null) {
        break missingId;
      }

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

      id = R.id.iv_purple;
      ImageView ivPurple = ViewBindings.findChildViewById(rootView, id);
      if (ivPurple == null) {
        break missingId;
      }

      id = R.id.iv_purple_unit;
      AppCompatImageView ivPurpleUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivPurpleUnit == null) {
        break missingId;
      }

      id = R.id.iv_red_unit;
      AppCompatImageView ivRedUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivRedUnit == null) {
        break missingId;
      }

      id = R.id.iv_underline_unit;
      AppCompatImageView ivUnderlineUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivUnderlineUnit == null) {
        break missingId;
      }

      id = R.id.ll_prices;
      LinearLayout llPrices = ViewBindings.findChildViewById(rootView, id);
      if (llPrices == null) {
        break missingId;
      }

      id = R.id.rl_black_price;
      RelativeLayout rlBlackPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlBlackPrice == null) {
        break missingId;
      }

      id = R.id.rl_discount;
      EasyRelativeLayout rlDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscount == null) {
        break missingId;
      }

      id = R.id.rl_goods_name;
      RelativeLayout rlGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsName == null) {
        break missingId;
      }

      id = R.id.rl_out_of_stock;
      RelativeLayout rlOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (rlOutOfStock == null) {
        break missingId;
      }

      id = R.id.rl_prices;
      RelativeLayout rlPrices = ViewBindings.findChildViewById(rootView, id);
      if (rlPrices == null) {
        break missingId;
      }

      id = R.id.rl_purple_price;
      RelativeLayout rlPurplePrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPurplePrice == null) {
        break missingId;
      }

      id = R.id.rl_red_price;
      RelativeLayout rlRedPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlRedPrice == null) {
        break missingId;
      }

      id = R.id.rl_underline_price;
      RelativeLayout rlUnderlinePrice = ViewBindings.findChildViewById(rootView, id);
      if (rlUnderlinePrice == null) {
        break missingId;
      }

      // Because the root itself is never searched, rll comes from casting rootView. A root of
      // another class throws ClassCastException here, before the remaining ids are checked.
      EasyLinearLayout rll = (EasyLinearLayout) rootView;

      id = R.id.rll_underline_price;
      RelativeLayout rllUnderlinePrice = ViewBindings.findChildViewById(rootView, id);
      if (rllUnderlinePrice == null) {
        break missingId;
      }

      id = R.id.tv_black_discount;
      EasyTextView tvBlackDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackDiscount == null) {
        break missingId;
      }

      id = R.id.tv_black_price;
      TextView tvBlackPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_tips;
      CmsCountDownTextView tvGoodsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTips == null) {
        break missingId;
      }

      id = R.id.tv_mall_cart;
      TextView tvMallCart = ViewBindings.findChildViewById(rootView, id);
      if (tvMallCart == null) {
        break missingId;
      }

      id = R.id.tv_purple_price;
      TextView tvPurplePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurplePrice == null) {
        break missingId;
      }

      id = R.id.tv_red_price;
      TextView tvRedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPrice == null) {
        break missingId;
      }

      id = R.id.tv_underline_price;
      TextView tvUnderlinePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderlinePrice == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as rootView and once as rll. The argument order
      // mirrors the constructor parameters.
      return new CmsFlashSaleAdapterBinding((EasyLinearLayout) rootView, easyTvOutOfStock,
          flDiscountVIcon, ivBlackDiscountVIcon, ivBlackUnit, ivGoods, ivImageBangStick, ivPurple,
          ivPurpleUnit, ivRedUnit, ivUnderlineUnit, llPrices, rlBlackPrice, rlDiscount, rlGoodsName,
          rlOutOfStock, rlPrices, rlPurplePrice, rlRedPrice, rlUnderlinePrice, rll,
          rllUnderlinePrice, tvBlackDiscount, tvBlackPrice, tvGoodsName, tvGoodsTips, tvMallCart,
          tvPurplePrice, tvRedPrice, tvUnderlinePrice);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, of
    // the form package:id/entry, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partly filled binding; a missing required view always ends in this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
