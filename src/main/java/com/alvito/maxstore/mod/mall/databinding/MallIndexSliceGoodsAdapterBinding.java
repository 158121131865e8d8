/*
 * Binds the views of the mall_index_slice_goods_adapter layout to typed final fields, so callers
 * reach them without repeated findViewById calls. Either inflate overload creates the layout and
 * passes its root to bind, and bind can also be called directly on a root that is already
 * inflated. bind looks up 42 child ids in a fixed order. At the first one it cannot find, it
 * throws a NullPointerException naming that id; otherwise it hands every view to the private
 * constructor. The resulting object only holds references and does not change the views.
 */
package com.alvito.maxstore.mod.mall.databinding;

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

import com.alvito.maxstore.lib.sku.view.FlowLayout;
import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

/**
 * Instances come only from bind, so a binding that exists has all 42 view fields set. Every field
 * is final, so one binding always refers to the same view tree.
 */
public final class MallIndexSliceGoodsAdapterBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
   * EasyLinearLayout.
   */
  @NonNull
  private final EasyLinearLayout rootView;

  /**
   * Declared as plain View, as vGradientOverlay also is, so calling any subclass method on it
   * needs a cast.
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

  /**
   * Both FlowLayout fields use the class from the lib.sku.view package, not a platform widget.
   */
  @NonNull
  public final FlowLayout flowLayoutGuideLabel;

  @NonNull
  public final FlowLayout flowLayoutPromotionTag;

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

  /**
   * rlUnderlinePrice and rllUnderlinePrice come from separate ids with separate lookups in bind,
   * so changing one in the layout does not affect the other.
   */
  @NonNull
  public final RelativeLayout rlUnderlinePrice;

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

  private MallIndexSliceGoodsAdapterBinding(@NonNull EasyLinearLayout rootView,
      @NonNull View driverView, @NonNull EasyTextView easyTvGroupTag,
      @NonNull EasyTextView easyTvOutOfStock, @NonNull EasyTextView easyTvSavePrice,
      @NonNull FrameLayout flDiscountVIcon, @NonNull FlowLayout flowLayoutGuideLabel,
      @NonNull FlowLayout flowLayoutPromotionTag, @NonNull ImageView ivBlackDiscountVIcon,
      @NonNull AppCompatImageView ivBlackUnit, @NonNull ImageView ivDescription,
      @NonNull EasyImageView ivImage, @NonNull EasyImageView ivImageBangStick,
      @NonNull ImageView ivPurple, @NonNull AppCompatImageView ivPurpleUnit,
      @NonNull AppCompatImageView ivRedUnit, @NonNull EasyImageView ivShowImage,
      @NonNull AppCompatImageView ivUnderlineUnit, @NonNull LinearLayout llPrices,
      @NonNull RelativeLayout rlBlackPrice, @NonNull EasyRelativeLayout rlDescription,
      @NonNull EasyRelativeLayout rlDiscount, @NonNull RelativeLayout rlGroupGoods,
      @NonNull RelativeLayout rlOutOfStock, @NonNull RelativeLayout rlPrices,
      @NonNull RelativeLayout rlPurplePrice, @NonNull RelativeLayout rlRedPrice,
      @NonNull RelativeLayout rlUnderlinePrice, @NonNull RelativeLayout rllUnderlinePrice,
      @NonNull EasyTextView tvBlackDiscount, @NonNull TextView tvBlackPrice,
      @NonNull EasyTextView tvDescription, @NonNull TextView tvFuPinPinPrice,
      @NonNull TextView tvFuPinPinPriceLine2, @NonNull TextView tvMallCart, @NonNull TextView tvMore,
      @NonNull TextView tvName, @NonNull TextView tvPurplePrice, @NonNull TextView tvRedPrice,
      @NonNull TextView tvSecondName, @NonNull TextView tvThirdName,
      @NonNull TextView tvUnderlinePrice, @NonNull View vGradientOverlay) {
    // Plain assignments only: the constructor does no checks of its own and relies on the null
    // tests in bind.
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
   * Returns the same object bind received, cast to EasyLinearLayout. After inflate it is the fresh
   * layout root, attached to the parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_* attributes have no parent to build
   * LayoutParams from, and the root is left unattached for the caller to add.
   */
  @NonNull
  public static MallIndexSliceGoodsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null and false, the only combination in which the three-argument overload
    // never touches parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag leads to
   * parent.addView.
   */
  @NonNull
  public static MallIndexSliceGoodsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams of the parent's type from the
    // root's layout_* attributes. It still returns the inflated root itself, rather than the
    // parent it would return if it attached the view here.
    View root = inflater.inflate(R.layout.mall_index_slice_goods_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a missing id throws after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be an EasyLinearLayout, or the cast at the end throws ClassCastException. It
   * must also contain every one of the 42 ids looked up below.
   */
  @NonNull
  public static MallIndexSliceGoodsAdapterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    // The block can only be left by a break or by the return at its end, so reaching the lines
    // after it always means a lookup failed.
    missingId: {
      // Lookups run in the fixed order of the fields, so when several ids are absent only the
      // first in that order is reported. Adding that view back may then surface the next missing
      // id on the following run.
      id = R.id.driver_view;
      // findChildViewById searches the views under rootView, not rootView itself. It is generic,
      // so the found view is cast to the local's type at this assignment, and a view of the wrong
      // class throws ClassCastException here instead of taking the null branch.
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
      FlowLayout flowLayoutGuideLabel = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutGuideLabel == null) {
        break missingId;
      }

      id = R.id.flow_layout_promotion_tag;
      FlowLayout flowLayoutPromotionTag = ViewBindings.findChildViewById(rootView, id);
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

      // Example: if driver_view through iv_description are all found but iv_image is not, id still
      // holds R.id.iv_image at the break. The message then reads "Missing required view with ID: "
      // followed by that id's resource name, which ends in id/iv_image.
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

      // Each id is checked on its own, so this id and the similarly named rl_underline_price must
      // both be present in the layout.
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

      // This is the last lookup, and only when it also succeeds does control reach the constructor
      // call.
      id = R.id.v_gradient_overlay;
      View vGradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vGradientOverlay == null) {
        break missingId;
      }

      // The root's type is checked only at this cast, so a root of another type fails after all 42
      // child lookups have already passed.
      return new MallIndexSliceGoodsAdapterBinding((EasyLinearLayout) rootView, driverView,
          easyTvGroupTag, easyTvOutOfStock, easyTvSavePrice, flDiscountVIcon, flowLayoutGuideLabel,
          flowLayoutPromotionTag, ivBlackDiscountVIcon, ivBlackUnit, ivDescription, ivImage,
          ivImageBangStick, ivPurple, ivPurpleUnit, ivRedUnit, ivShowImage, ivUnderlineUnit,
          llPrices, rlBlackPrice, rlDescription, rlDiscount, rlGroupGoods, rlOutOfStock, rlPrices,
          rlPurplePrice, rlRedPrice, rlUnderlinePrice, rllUnderlinePrice, tvBlackDiscount,
          tvBlackPrice, tvDescription, tvFuPinPinPrice, tvFuPinPinPriceLine2, tvMallCart, tvMore,
          tvName, tvPurplePrice, tvRedPrice, tvSecondName, tvThirdName, tvUnderlinePrice,
          vGradientOverlay);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets bind and both inflate overloads declare a
    // @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
