/*
 * Wraps an inflated layout so callers reach its child views through typed final fields instead of
 * repeated id lookups. Control runs from inflate, which builds the view tree from the layout
 * resource and optionally adds it to a parent, to bind, which looks up every required child id
 * under the root and stops at the first absent one, and finally to the private constructor, which
 * only stores the found references. A binding can also be made straight from an existing view tree
 * by calling bind, as long as that tree's root is an EasyLinearLayout holding every id bind asks
 * for.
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
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

/**
 * Instances exist only through bind, because the constructor is private; the references never
 * change after that, so a binding stays tied to the one view tree it was made from.
 */
public final class CmsComponentIndexSliceGoodsAdapterBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRoot; bind casts to this type,
   * so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final EasyLinearLayout rootView;

  /**
   * Each public field from here on holds the child that bind found under the matching id, and bind
   * checks every one against null before the constructor runs, so none of them is null on a built
   * binding.
   */
  @NonNull
  public final View driverView;

  @NonNull
  public final EasyTextView easyTvGroupTag;

  @NonNull
  public final EasyTextView easyTvOutOfStock;

  @NonNull
  public final EasyTextView easyTvSavePrice;

  @NonNull
  public final FrameLayout flDiscountVIcon;

  @NonNull
  public final CmsComponentFlowLayout flowLayoutGuideLabel;

  @NonNull
  public final CmsComponentFlowLayout flowLayoutPromotionTag;

  @NonNull
  public final ImageView ivBlackDiscountVIcon;

  @NonNull
  public final AppCompatImageView ivBlackUnit;

  @NonNull
  public final ImageView ivDescription;

  @NonNull
  public final EasyImageView ivImage;

  @NonNull
  public final EasyImageView ivImageBangStick;

  @NonNull
  public final ImageView ivPurple;

  @NonNull
  public final AppCompatImageView ivPurpleUnit;

  @NonNull
  public final AppCompatImageView ivRedUnit;

  @NonNull
  public final EasyImageView ivShowImage;

  @NonNull
  public final AppCompatImageView ivUnderlineUnit;

  @NonNull
  public final LinearLayout llPrices;

  @NonNull
  public final RelativeLayout rlBlackPrice;

  @NonNull
  public final EasyRelativeLayout rlDescription;

  @NonNull
  public final EasyRelativeLayout rlDiscount;

  @NonNull
  public final RelativeLayout rlGroupGoods;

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
   * Filled from its own id, rll_underline_price, separate from rl_underline_price above, so both
   * ids must exist in the layout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout rllUnderlinePrice;

  @NonNull
  public final EasyTextView tvBlackDiscount;

  @NonNull
  public final TextView tvBlackPrice;

  @NonNull
  public final EasyTextView tvDescription;

  @NonNull
  public final TextView tvFuPinPinPrice;

  @NonNull
  public final TextView tvFuPinPinPriceLine2;

  @NonNull
  public final TextView tvMallCart;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPurplePrice;

  @NonNull
  public final TextView tvRedPrice;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final TextView tvThirdName;

  @NonNull
  public final TextView tvUnderlinePrice;

  @NonNull
  public final View vGradientOverlay;

  /**
   * Only stores references and does no lookup or checking itself; its argument order must match
   * the order bind passes them in, because views of the same type could be swapped without any
   * compile error.
   */
  private CmsComponentIndexSliceGoodsAdapterBinding(@NonNull EasyLinearLayout rootView,
      @NonNull View driverView, @NonNull EasyTextView easyTvGroupTag,
      @NonNull EasyTextView easyTvOutOfStock, @NonNull EasyTextView easyTvSavePrice,
      @NonNull FrameLayout flDiscountVIcon,
      @NonNull CmsComponentFlowLayout flowLayoutGuideLabel,
      @NonNull CmsComponentFlowLayout flowLayoutPromotionTag,
      @NonNull ImageView ivBlackDiscountVIcon, @NonNull AppCompatImageView ivBlackUnit,
      @NonNull ImageView ivDescription, @NonNull EasyImageView ivImage,
      @NonNull EasyImageView ivImageBangStick, @NonNull ImageView ivPurple,
      @NonNull AppCompatImageView ivPurpleUnit, @NonNull AppCompatImageView ivRedUnit,
      @NonNull EasyImageView ivShowImage, @NonNull AppCompatImageView ivUnderlineUnit,
      @NonNull LinearLayout llPrices, @NonNull RelativeLayout rlBlackPrice,
      @NonNull EasyRelativeLayout rlDescription, @NonNull EasyRelativeLayout rlDiscount,
      @NonNull RelativeLayout rlGroupGoods, @NonNull RelativeLayout rlOutOfStock,
      @NonNull RelativeLayout rlPrices, @NonNull RelativeLayout rlPurplePrice,
      @NonNull RelativeLayout rlRedPrice, @NonNull RelativeLayout rlUnderlinePrice,
      @NonNull RelativeLayout rllUnderlinePrice, @NonNull EasyTextView tvBlackDiscount,
      @NonNull TextView tvBlackPrice, @NonNull EasyTextView tvDescription,
      @NonNull TextView tvFuPinPinPrice, @NonNull TextView tvFuPinPinPriceLine2,
      @NonNull TextView tvMallCart, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull TextView tvPurplePrice, @NonNull TextView tvRedPrice,
      @NonNull TextView tvSecondName, @NonNull TextView tvThirdName,
      @NonNull TextView tvUnderlinePrice, @NonNull View vGradientOverlay) {
    this.rootView = rootView;
    this.driverView = driverView;
    this.easyTvGroupTag = easyTvGroupTag;
    this.easyTvOutOfStock = easyTvOutOfStock;
    this.easyTvSavePrice = easyTvSavePrice;
    this.flDiscountVIcon = flDiscountVIcon;
    this.flowLayoutGuideLabel = flowLayoutGuideLabel;
    this.flowLayoutPromotionTag = flowLayoutPromotionTag;
    this.ivBlackDiscountVIcon = ivBlackDiscountVIcon;
    this.ivBlackUnit = ivBlackUnit;
    this.ivDescription = ivDescription;
    this.ivImage = ivImage;
    this.ivImageBangStick = ivImageBangStick;
    this.ivPurple = ivPurple;
    this.ivPurpleUnit = ivPurpleUnit;
    this.ivRedUnit = ivRedUnit;
    this.ivShowImage = ivShowImage;
    this.ivUnderlineUnit = ivUnderlineUnit;
    this.llPrices = llPrices;
    this.rlBlackPrice = rlBlackPrice;
    this.rlDescription = rlDescription;
    this.rlDiscount = rlDiscount;
    this.rlGroupGoods = rlGroupGoods;
    this.rlOutOfStock = rlOutOfStock;
    this.rlPrices = rlPrices;
    this.rlPurplePrice = rlPurplePrice;
    this.rlRedPrice = rlRedPrice;
    this.rlUnderlinePrice = rlUnderlinePrice;
    this.rllUnderlinePrice = rllUnderlinePrice;
    this.tvBlackDiscount = tvBlackDiscount;
    this.tvBlackPrice = tvBlackPrice;
    this.tvDescription = tvDescription;
    this.tvFuPinPinPrice = tvFuPinPinPrice;
    this.tvFuPinPinPriceLine2 = tvFuPinPinPriceLine2;
    this.tvMallCart = tvMallCart;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvPurplePrice = tvPurplePrice;
    this.tvRedPrice = tvRedPrice;
    this.tvSecondName = tvSecondName;
    this.tvThirdName = tvThirdName;
    this.tvUnderlinePrice = tvUnderlinePrice;
    this.vGradientOverlay = vGradientOverlay;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the EasyLinearLayout without casting.
   */
  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentIndexSliceGoodsAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent; use the
    // three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentIndexSliceGoodsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches separately below, so the parent only supplies
    // layout params and the inflater returns the inflated root itself, which is what bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.cms_component_index_slice_goods_adapter, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a tree missing an id is already in the parent when bind
    // throws.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one produced by inflate, and throws instead of returning null
   * when the tree does not match the expected ids or root type.
   */
  @NonNull
  public static CmsComponentIndexSliceGoodsAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so whichever check breaks out leaves id naming the view
    // it failed on. Example: if both tv_more and tv_name are absent, tv_more is looked up first,
    // id holds R.id.tv_more at the break, and only that name appears in the exception.
    missingId: {
      id = R.id.driver_view;
      // findChildViewById searches through rootView's children rather than matching rootView
      // itself, so a root carrying one of these ids does not satisfy a lookup, and a root that is
      // not a ViewGroup makes every lookup return null, reporting driver_view.
      View driverView = ViewBindings.findChildViewById(rootView, id);
      if (driverView == null) {
        break missingId;
      }

      id = R.id.easy_tv_group_tag;
      EasyTextView easyTvGroupTag = ViewBindings.findChildViewById(rootView, id);
      if (easyTvGroupTag == null) {
        break missingId;
      }

      id = R.id.easy_tv_out_of_stock;
      EasyTextView easyTvOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (easyTvOutOfStock == null) {
        break missingId;
      }

      id = R.id.easy_tv_save_price;
      EasyTextView easyTvSavePrice = ViewBindings.findChildViewById(rootView, id);
      if (easyTvSavePrice == null) {
        break missingId;
      }

      id = R.id.fl_discount_v_icon;
      FrameLayout flDiscountVIcon = ViewBindings.findChildViewById(rootView, id);
      if (flDiscountVIcon == null) {
        break missingId;
      }

      id = R.id.flow_layout_guide_label;
      // The result is assigned to the declared type, so a view with this id but of another class
      // fails with a ClassCastException rather than the missing-view exception.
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

      id = R.id.iv_description;
      ImageView ivDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivDescription == null) {
        break missingId;
      }

      id = R.id.iv_image;
      EasyImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_bang_stick;
      EasyImageView ivImageBangStick = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_show_image;
      EasyImageView ivShowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShowImage == null) {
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

      id = R.id.rl_description;
      EasyRelativeLayout rlDescription = ViewBindings.findChildViewById(rootView, id);
      if (rlDescription == null) {
        break missingId;
      }

      id = R.id.rl_discount;
      EasyRelativeLayout rlDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscount == null) {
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

      // Looked up separately from rl_underline_price; the two ids differ by one letter and both
      // must be present.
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

      id = R.id.tv_description;
      EasyTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      id = R.id.tv_mall_cart;
      TextView tvMallCart = ViewBindings.findChildViewById(rootView, id);
      if (tvMallCart == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tv_second_name;
      TextView tvSecondName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondName == null) {
        break missingId;
      }

      id = R.id.tv_third_name;
      TextView tvThirdName = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdName == null) {
        break missingId;
      }

      id = R.id.tv_underline_price;
      TextView tvUnderlinePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderlinePrice == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every check above passed.
      id = R.id.v_gradient_overlay;
      View vGradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vGradientOverlay == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root of the wrong class with all
      // children present fails here with a ClassCastException, not with the missing-view message.
      return new CmsComponentIndexSliceGoodsAdapterBinding((EasyLinearLayout) rootView, driverView,
          easyTvGroupTag, easyTvOutOfStock, easyTvSavePrice, flDiscountVIcon,
          flowLayoutGuideLabel, flowLayoutPromotionTag, ivBlackDiscountVIcon, ivBlackUnit,
          ivDescription, ivImage, ivImageBangStick, ivPurple, ivPurpleUnit, ivRedUnit, ivShowImage,
          ivUnderlineUnit, llPrices, rlBlackPrice, rlDescription, rlDiscount, rlGroupGoods,
          rlOutOfStock, rlPrices, rlPurplePrice, rlRedPrice, rlUnderlinePrice, rllUnderlinePrice,
          tvBlackDiscount, tvBlackPrice, tvDescription, tvFuPinPinPrice, tvFuPinPinPriceLine2,
          tvMallCart, tvMore, tvName, tvPurplePrice, tvRedPrice, tvSecondName, tvThirdName,
          tvUnderlinePrice, vGradientOverlay);
    }
    // Reached only through a break; getResourceName turns the recorded integer id into its full
    // resource name, in the package:type/entry form, so the message identifies the id as it is
    // named in the layout rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so code catching that type also catches a layout that
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
