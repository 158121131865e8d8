/*
 * Binds the cms_component_sea_scape_floor_goods_adapter layout to typed fields: its
 * ConstraintLayout root plus thirty-two child views, so a goods item can be filled without
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind, which
 * finds every child by id in a fixed order and only then calls the private constructor. Code that
 * already holds an inflated view calls bind directly. An instance holds only final references set
 * once, so it keeps no state beyond the views themselves, and a missing child ends bind with an
 * exception instead of an instance.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.alvito.cms.components.widgets.CmsComponentFlowLayout;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyTextView;

/**
 * Every public field is final, and the constructor is private and called only by bind after every
 * lookup has been checked, so no field can be null on a returned instance.
 */
public final class CmsComponentSeaScapeFloorGoodsAdapterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out through getRoot; its type is fixed to
   * ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EasyImageView easyIvGoods;

  @NonNull
  public final EasyImageView easyIvGoodsBangStick;

  @NonNull
  public final EasyImageView easyIvSeaScapeFloorBg;

  @NonNull
  public final EasyTextView easyTvGroupTag;

  @NonNull
  public final EasyTextView easyTvOutOfStock;

  @NonNull
  public final FrameLayout flDiscountVIcon;

  @NonNull
  public final CmsComponentFlowLayout flowLayoutGuideLabel;

  @NonNull
  public final CmsComponentFlowLayout flowLayoutPromotionTag;

  @NonNull
  public final ImageView ivDiscountUnit;

  @NonNull
  public final ImageView ivDiscountVIcon;

  @NonNull
  public final ImageView ivGoodsBuy;

  @NonNull
  public final ImageView ivPromUnit;

  @NonNull
  public final ImageView ivPurple;

  @NonNull
  public final ImageView ivPurpleUnit;

  @NonNull
  public final ImageView ivUnit;

  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final RelativeLayout rlDiscountPrice;

  @NonNull
  public final RelativeLayout rlGroupGoods;

  @NonNull
  public final RelativeLayout rlOutOfStock;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlPromPrice;

  @NonNull
  public final RelativeLayout rlPurplePrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvFamilyChannelRise;

  @NonNull
  public final TextView tvFuPinPinPrice;

  @NonNull
  public final TextView tvFuPinPinPriceLine2;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPromPrice;

  /**
   * Typed as EasyTextView, not TextView; bind assigns its lookup result to this type, so a layout
   * view of another class at this id fails with a ClassCastException inside bind rather than
   * later.
   */
  @NonNull
  public final EasyTextView tvProvincialLabel;

  @NonNull
  public final TextView tvPurplePrice;

  /**
   * Arguments are assigned by position, and many neighbours share a type (seven ImageView, seven
   * RelativeLayout, nine TextView), so swapping two of them in the call from bind would still
   * compile but wire the wrong views to the fields.
   */
  private CmsComponentSeaScapeFloorGoodsAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EasyImageView easyIvGoods, @NonNull EasyImageView easyIvGoodsBangStick,
      @NonNull EasyImageView easyIvSeaScapeFloorBg, @NonNull EasyTextView easyTvGroupTag,
      @NonNull EasyTextView easyTvOutOfStock, @NonNull FrameLayout flDiscountVIcon,
      @NonNull CmsComponentFlowLayout flowLayoutGuideLabel,
      @NonNull CmsComponentFlowLayout flowLayoutPromotionTag, @NonNull ImageView ivDiscountUnit,
      @NonNull ImageView ivDiscountVIcon, @NonNull ImageView ivGoodsBuy,
      @NonNull ImageView ivPromUnit, @NonNull ImageView ivPurple, @NonNull ImageView ivPurpleUnit,
      @NonNull ImageView ivUnit, @NonNull RelativeLayout rlDiscount,
      @NonNull RelativeLayout rlDiscountPrice, @NonNull RelativeLayout rlGroupGoods,
      @NonNull RelativeLayout rlOutOfStock, @NonNull RelativeLayout rlPrice,
      @NonNull RelativeLayout rlPromPrice, @NonNull RelativeLayout rlPurplePrice,
      @NonNull TextView tvDiscount, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvFamilyChannelRise, @NonNull TextView tvFuPinPinPrice,
      @NonNull TextView tvFuPinPinPriceLine2, @NonNull TextView tvGoodsName,
      @NonNull TextView tvPrice, @NonNull TextView tvPromPrice,
      @NonNull EasyTextView tvProvincialLabel, @NonNull TextView tvPurplePrice) {
    this.rootView = rootView;
    this.easyIvGoods = easyIvGoods;
    this.easyIvGoodsBangStick = easyIvGoodsBangStick;
    this.easyIvSeaScapeFloorBg = easyIvSeaScapeFloorBg;
    this.easyTvGroupTag = easyTvGroupTag;
    this.easyTvOutOfStock = easyTvOutOfStock;
    this.flDiscountVIcon = flDiscountVIcon;
    this.flowLayoutGuideLabel = flowLayoutGuideLabel;
    this.flowLayoutPromotionTag = flowLayoutPromotionTag;
    this.ivDiscountUnit = ivDiscountUnit;
    this.ivDiscountVIcon = ivDiscountVIcon;
    this.ivGoodsBuy = ivGoodsBuy;
    this.ivPromUnit = ivPromUnit;
    this.ivPurple = ivPurple;
    this.ivPurpleUnit = ivPurpleUnit;
    this.ivUnit = ivUnit;
    this.rlDiscount = rlDiscount;
    this.rlDiscountPrice = rlDiscountPrice;
    this.rlGroupGoods = rlGroupGoods;
    this.rlOutOfStock = rlOutOfStock;
    this.rlPrice = rlPrice;
    this.rlPromPrice = rlPromPrice;
    this.rlPurplePrice = rlPurplePrice;
    this.tvDiscount = tvDiscount;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvFamilyChannelRise = tvFamilyChannelRise;
    this.tvFuPinPinPrice = tvFuPinPinPrice;
    this.tvFuPinPinPriceLine2 = tvFuPinPinPriceLine2;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
    this.tvPromPrice = tvPromPrice;
    this.tvProvincialLabel = tvProvincialLabel;
    this.tvPurplePrice = tvPurplePrice;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers can
   * use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent, LayoutInflater builds no
   * LayoutParams for the root, so the root's layout_ attributes from the XML are not turned into
   * params here.
   */
  @NonNull
  public static CmsComponentSeaScapeFloorGoodsAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentSeaScapeFloorGoodsAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: a non-null parent is used only to build matching
    // LayoutParams, and inflate returns the layout root itself, which bind needs, rather than the
    // parent it would return when attaching.
    View root = inflater.inflate(R.layout.cms_component_sea_scape_floor_goods_adapter, parent, false);
    // Attaching is done by hand after inflation; attachToParent true requires a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root may already have been added to parent, so a missing child throws
    // while the parent still holds the new view.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; rootView must itself be a
   * ConstraintLayout, otherwise the cast at the end throws ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  public static CmsComponentSeaScapeFloorGoodsAdapterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is declared without a value; Java accepts its use after this block because each break
    // follows an assignment, so after a break it holds the id whose lookup returned null. Lookups
    // run in field order, so when several children are missing only the first is reported: with
    // both iv_unit and tv_price absent, the message names iv_unit.
    missingId: {
      id = R.id.easy_iv_goods;
      // ViewBindings.findChildViewById searches beneath rootView for the id and returns null when
      // nothing matches; its generic result is checked against the declared type at this
      // assignment.
      EasyImageView easyIvGoods = ViewBindings.findChildViewById(rootView, id);
      if (easyIvGoods == null) {
        break missingId;
      }

      id = R.id.easy_iv_goods_bang_stick;
      EasyImageView easyIvGoodsBangStick = ViewBindings.findChildViewById(rootView, id);
      if (easyIvGoodsBangStick == null) {
        break missingId;
      }

      id = R.id.easy_iv_sea_scape_floor_bg;
      EasyImageView easyIvSeaScapeFloorBg = ViewBindings.findChildViewById(rootView, id);
      if (easyIvSeaScapeFloorBg == null) {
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

      id = R.id.iv_discount_unit;
      ImageView ivDiscountUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountUnit == null) {
        break missingId;
      }

      id = R.id.iv_discount_v_icon;
      ImageView ivDiscountVIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountVIcon == null) {
        break missingId;
      }

      id = R.id.iv_goods_buy;
      ImageView ivGoodsBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsBuy == null) {
        break missingId;
      }

      id = R.id.iv_prom_unit;
      ImageView ivPromUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivPromUnit == null) {
        break missingId;
      }

      id = R.id.iv_purple;
      ImageView ivPurple = ViewBindings.findChildViewById(rootView, id);
      if (ivPurple == null) {
        break missingId;
      }

      id = R.id.iv_purple_unit;
      ImageView ivPurpleUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivPurpleUnit == null) {
        break missingId;
      }

      id = R.id.iv_unit;
      ImageView ivUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivUnit == null) {
        break missingId;
      }

      id = R.id.rl_discount;
      RelativeLayout rlDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscount == null) {
        break missingId;
      }

      id = R.id.rl_discount_price;
      RelativeLayout rlDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountPrice == null) {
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

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.rl_prom_price;
      RelativeLayout rlPromPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPromPrice == null) {
        break missingId;
      }

      id = R.id.rl_purple_price;
      RelativeLayout rlPurplePrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPurplePrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_family_channel_rise;
      TextView tvFamilyChannelRise = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyChannelRise == null) {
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

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_prom_price;
      TextView tvPromPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPromPrice == null) {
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

      // Reached only when all thirty-two lookups returned non-null views; the cast is the first
      // point where rootView's own class is checked.
      return new CmsComponentSeaScapeFloorGoodsAdapterBinding((ConstraintLayout) rootView,
          easyIvGoods, easyIvGoodsBangStick, easyIvSeaScapeFloorBg, easyTvGroupTag,
          easyTvOutOfStock, flDiscountVIcon, flowLayoutGuideLabel, flowLayoutPromotionTag,
          ivDiscountUnit, ivDiscountVIcon, ivGoodsBuy, ivPromUnit, ivPurple, ivPurpleUnit, ivUnit,
          rlDiscount, rlDiscountPrice, rlGroupGoods, rlOutOfStock, rlPrice, rlPromPrice,
          rlPurplePrice, tvDiscount, tvDiscountPrice, tvFamilyChannelRise, tvFuPinPinPrice,
          tvFuPinPinPriceLine2, tvGoodsName, tvPrice, tvPromPrice, tvProvincialLabel,
          tvPurplePrice);
    }
    // Resources.getResourceName turns the numeric id into its full name, of the form
    // package:id/entry, so the message shows which layout child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this NullPointerException, so it reaches whoever called
    // inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
