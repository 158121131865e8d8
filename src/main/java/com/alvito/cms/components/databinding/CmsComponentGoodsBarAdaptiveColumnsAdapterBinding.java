/*
 * Wraps one inflated goods-bar item layout and exposes its views as typed final fields, so callers
 * reach them without repeated lookups. Instances come only from the static methods: inflate builds
 * the view tree from the layout resource and hands it to bind, and bind looks up every required
 * child by id and throws if any is absent. Once built, the object holds fixed references, keeps no
 * other state and changes no view itself. Callers that already have an inflated view can call bind
 * directly.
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
import com.alvito.cms.components.widgets.CmsComponentFlowLayout;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; all twenty-eight
 * child fields are public, final and set once in the constructor.
 */
public final class CmsComponentGoodsBarAdaptiveColumnsAdapterBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it with its concrete
   * EasyRelativeLayout type.
   */
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final EasyImageView easyImageBangStick;

  @NonNull
  public final EasyTextView easyTvOutOfStock;

  @NonNull
  public final FrameLayout flDiscountVIcon;

  /**
   * This field and flowLayoutPromotionTag share the CmsComponentFlowLayout type; they are told
   * apart only by their ids, flow_layout_guide_label and flow_layout_promotion_tag.
   */
  @NonNull
  public final CmsComponentFlowLayout flowLayoutGuideLabel;

  @NonNull
  public final CmsComponentFlowLayout flowLayoutPromotionTag;

  @NonNull
  public final ImageView ivBlackDiscountVIcon;

  @NonNull
  public final AppCompatImageView ivBlackUnit;

  @NonNull
  public final EasyImageView ivImage;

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
  public final RelativeLayout rlOutOfStock;

  @NonNull
  public final RelativeLayout rlPurplePrice;

  @NonNull
  public final RelativeLayout rlRedPrice;

  @NonNull
  public final RelativeLayout rlUnderlinePrice;

  /**
   * Kept apart from rlUnderlinePrice: bind fills it from the id rll_underline_price, not
   * rl_underline_price.
   */
  @NonNull
  public final RelativeLayout rllUnderlinePrice;

  @NonNull
  public final EasyTextView tvBlackDiscount;

  @NonNull
  public final TextView tvBlackPrice;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvMallCart;

  @NonNull
  public final EasyTextView tvProvincialLabel;

  @NonNull
  public final TextView tvPurplePrice;

  @NonNull
  public final TextView tvRedPrice;

  @NonNull
  public final TextView tvUnderlinePrice;

  /**
   * Private, so the only way to get an instance is bind, which has already confirmed every
   * argument is non-null; the constructor only stores them and checks nothing itself.
   */
  private CmsComponentGoodsBarAdaptiveColumnsAdapterBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull EasyImageView easyImageBangStick, @NonNull EasyTextView easyTvOutOfStock,
      @NonNull FrameLayout flDiscountVIcon, @NonNull CmsComponentFlowLayout flowLayoutGuideLabel,
      @NonNull CmsComponentFlowLayout flowLayoutPromotionTag, @NonNull ImageView ivBlackDiscountVIcon,
      @NonNull AppCompatImageView ivBlackUnit, @NonNull EasyImageView ivImage,
      @NonNull ImageView ivPurple, @NonNull AppCompatImageView ivPurpleUnit,
      @NonNull AppCompatImageView ivRedUnit, @NonNull AppCompatImageView ivUnderlineUnit,
      @NonNull LinearLayout llPrices, @NonNull RelativeLayout rlBlackPrice,
      @NonNull EasyRelativeLayout rlDiscount, @NonNull RelativeLayout rlOutOfStock,
      @NonNull RelativeLayout rlPurplePrice, @NonNull RelativeLayout rlRedPrice,
      @NonNull RelativeLayout rlUnderlinePrice, @NonNull RelativeLayout rllUnderlinePrice,
      @NonNull EasyTextView tvBlackDiscount, @NonNull TextView tvBlackPrice,
      @NonNull TextView tvGoodsName, @NonNull TextView tvMallCart,
      @NonNull EasyTextView tvProvincialLabel, @NonNull TextView tvPurplePrice,
      @NonNull TextView tvRedPrice, @NonNull TextView tvUnderlinePrice) {
    this.rootView = rootView;
    this.easyImageBangStick = easyImageBangStick;
    this.easyTvOutOfStock = easyTvOutOfStock;
    this.flDiscountVIcon = flDiscountVIcon;
    this.flowLayoutGuideLabel = flowLayoutGuideLabel;
    this.flowLayoutPromotionTag = flowLayoutPromotionTag;
    this.ivBlackDiscountVIcon = ivBlackDiscountVIcon;
    this.ivBlackUnit = ivBlackUnit;
    this.ivImage = ivImage;
    this.ivPurple = ivPurple;
    this.ivPurpleUnit = ivPurpleUnit;
    this.ivRedUnit = ivRedUnit;
    this.ivUnderlineUnit = ivUnderlineUnit;
    this.llPrices = llPrices;
    this.rlBlackPrice = rlBlackPrice;
    this.rlDiscount = rlDiscount;
    this.rlOutOfStock = rlOutOfStock;
    this.rlPurplePrice = rlPurplePrice;
    this.rlRedPrice = rlRedPrice;
    this.rlUnderlinePrice = rlUnderlinePrice;
    this.rllUnderlinePrice = rllUnderlinePrice;
    this.tvBlackDiscount = tvBlackDiscount;
    this.tvBlackPrice = tvBlackPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvMallCart = tvMallCart;
    this.tvProvincialLabel = tvProvincialLabel;
    this.tvPurplePrice = tvPurplePrice;
    this.tvRedPrice = tvRedPrice;
    this.tvUnderlinePrice = tvUnderlinePrice;
  }

  /**
   * Returns the same root that was passed to bind, typed as EasyRelativeLayout rather than View,
   * so callers can use its subclass methods without a cast.
   */
  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentGoodsBarAdaptiveColumnsAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentGoodsBarAdaptiveColumnsAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the new layout root, not the
    // parent; a non-null parent is still passed so the inflater can build layout params for the
    // root from its layout attributes.
    View root = inflater.inflate(R.layout.cms_component_goods_bar_adaptive_columns_adapter, parent, false);
    // Attaching here rather than in inflate keeps the returned view the layout root; with
    // attachToParent true, parent must be non-null, otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required view is missing the exception is
    // thrown with root already added to parent.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere as well as one from inflate; rootView must be an
   * EasyRelativeLayout, since the final cast throws ClassCastException for any other root type.
   */
  @NonNull
  public static CmsComponentGoodsBarAdaptiveColumnsAdapterBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup sets id first, then breaks out of this block on null; breaking out skips the
    // return and reaches the throw below. Lookups run in field order and stop at the first miss,
    // so only one absent id is reported even if several are missing.
    missingId: {
      id = R.id.easy_image_bang_stick;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches; its generic return type lets the result land in the declared widget type, and a
      // view of another class would throw ClassCastException at this assignment.
      EasyImageView easyImageBangStick = ViewBindings.findChildViewById(rootView, id);
      if (easyImageBangStick == null) {
        break missingId;
      }

      id = R.id.easy_tv_out_of_stock;
      EasyTextView easyTvOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (easyTvOutOfStock == null) {
        break missingId;
      }

      id = R.id.fl_discount_v_icon;
      FrameLayout flDiscountVIcon = ViewBindings.findChildViewById(rootView, id);
      if (flDiscountVIcon == null) {
        break missingId;
      }

      id = R.id.flow_layout_guide_label;
      CmsComponentFlowLayout flowLayoutGuideLabel = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutGuideLabel == null) {
        break missingId;
      }

      id = R.id.flow_layout_promotion_tag;
      CmsComponentFlowLayout flowLayoutPromotionTag = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutPromotionTag == null) {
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

      id = R.id.iv_image;
      EasyImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = R.id.rl_out_of_stock;
      RelativeLayout rlOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (rlOutOfStock == null) {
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

      id = R.id.tv_mall_cart;
      TextView tvMallCart = ViewBindings.findChildViewById(rootView, id);
      if (tvMallCart == null) {
        break missingId;
      }

      id = R.id.tv_provincial_label;
      EasyTextView tvProvincialLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProvincialLabel == null) {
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

      // Reached only when all twenty-eight lookups succeeded, so every constructor argument is
      // non-null; this cast is the only type check on the root itself.
      return new CmsComponentGoodsBarAdaptiveColumnsAdapterBinding((EasyRelativeLayout) rootView,
          easyImageBangStick, easyTvOutOfStock, flDiscountVIcon, flowLayoutGuideLabel,
          flowLayoutPromotionTag, ivBlackDiscountVIcon, ivBlackUnit, ivImage, ivPurple,
          ivPurpleUnit, ivRedUnit, ivUnderlineUnit, llPrices, rlBlackPrice, rlDiscount, rlOutOfStock,
          rlPurplePrice, rlRedPrice, rlUnderlinePrice, rllUnderlinePrice, tvBlackDiscount,
          tvBlackPrice, tvGoodsName, tvMallCart, tvProvincialLabel, tvPurplePrice, tvRedPrice,
          tvUnderlinePrice);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry; for example,
    // if iv_image is absent, the seven lookups before it succeed, id holds R.id.iv_image, and the
    // name ends in id/iv_image.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a partly filled binding; the
    // text is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
