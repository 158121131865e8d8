/*
 * Turns the sea-scape floor goods-item layout into one object holding typed references to its
 * views. Either inflate overload loads the layout and passes the root to bind. bind looks up 28
 * child views by id in a fixed order and, if all are present, hands them with the root to the
 * private constructor. If any lookup fails, bind stops at that view and throws, so a returned
 * instance never holds a null field. After construction the object holds no mutable state, and
 * callers read the public final fields and getRoot.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.sku.view.FlowLayout;
import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyTextView;

/**
 * Final with a private constructor, so bind is the only way to obtain an instance and the non-null
 * field contract is kept.
 */
public final class MallSeaScapeFloorGoodsAdapterBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its type matches the cast in bind, so the layout's
   * root element must be a ConstraintLayout.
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
  public final FlowLayout flowLayoutGuideLabel;

  @NonNull
  public final FlowLayout flowLayoutPromotionTag;

  /**
   * A ConstraintLayout Group helper: setting its visibility applies to every view it references in
   * the layout, which can override visibility set on those views one by one.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivDiscountMiddleIcon;

  @NonNull
  public final ImageView ivDiscountUnit;

  @NonNull
  public final ImageView ivDiscountVIcon;

  @NonNull
  public final ImageView ivGoodsBuy;

  @NonNull
  public final ImageView ivPromUnit;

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
   * Assigns each argument to the field of the same name; the parameter order must match the
   * argument order used in bind, since many parameters share a type and a swap would still
   * compile.
   */
  private MallSeaScapeFloorGoodsAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EasyImageView easyIvGoods, @NonNull EasyImageView easyIvGoodsBangStick,
      @NonNull EasyImageView easyIvSeaScapeFloorBg, @NonNull EasyTextView easyTvGroupTag,
      @NonNull EasyTextView easyTvOutOfStock, @NonNull FlowLayout flowLayoutGuideLabel,
      @NonNull FlowLayout flowLayoutPromotionTag, @NonNull Group group,
      @NonNull ImageView ivDiscountMiddleIcon, @NonNull ImageView ivDiscountUnit,
      @NonNull ImageView ivDiscountVIcon, @NonNull ImageView ivGoodsBuy,
      @NonNull ImageView ivPromUnit, @NonNull ImageView ivUnit,
      @NonNull RelativeLayout rlDiscount, @NonNull RelativeLayout rlDiscountPrice,
      @NonNull RelativeLayout rlGroupGoods, @NonNull RelativeLayout rlOutOfStock,
      @NonNull RelativeLayout rlPrice, @NonNull RelativeLayout rlPromPrice,
      @NonNull TextView tvDiscount, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvFamilyChannelRise, @NonNull TextView tvFuPinPinPrice,
      @NonNull TextView tvFuPinPinPriceLine2, @NonNull TextView tvGoodsName,
      @NonNull TextView tvPrice, @NonNull TextView tvPromPrice) {
    this.rootView = rootView;
    this.easyIvGoods = easyIvGoods;
    this.easyIvGoodsBangStick = easyIvGoodsBangStick;
    this.easyIvSeaScapeFloorBg = easyIvSeaScapeFloorBg;
    this.easyTvGroupTag = easyTvGroupTag;
    this.easyTvOutOfStock = easyTvOutOfStock;
    this.flowLayoutGuideLabel = flowLayoutGuideLabel;
    this.flowLayoutPromotionTag = flowLayoutPromotionTag;
    this.group = group;
    this.ivDiscountMiddleIcon = ivDiscountMiddleIcon;
    this.ivDiscountUnit = ivDiscountUnit;
    this.ivDiscountVIcon = ivDiscountVIcon;
    this.ivGoodsBuy = ivGoodsBuy;
    this.ivPromUnit = ivPromUnit;
    this.ivUnit = ivUnit;
    this.rlDiscount = rlDiscount;
    this.rlDiscountPrice = rlDiscountPrice;
    this.rlGroupGoods = rlGroupGoods;
    this.rlOutOfStock = rlOutOfStock;
    this.rlPrice = rlPrice;
    this.rlPromPrice = rlPromPrice;
    this.tvDiscount = tvDiscount;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvFamilyChannelRise = tvFamilyChannelRise;
    this.tvFuPinPinPrice = tvFuPinPinPrice;
    this.tvFuPinPinPriceLine2 = tvFuPinPinPriceLine2;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
    this.tvPromPrice = tvPromPrice;
  }

  /**
   * Returns the exact view that was passed to bind, so the whole item is reached through it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes have nothing to resolve
   * against and the returned root is not attached anywhere.
   */
  @NonNull
  public static MallSeaScapeFloorGoodsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; with a
   * null parent only false is usable.
   */
  @NonNull
  public static MallSeaScapeFloorGoodsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always attaching false lets the inflater build layout params for the
    // root from parent, and leaves the actual attach to the explicit addView below.
    View root = inflater.inflate(R.layout.mall_sea_scape_floor_goods_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root goes through bind in both the attached and unattached cases, so the same
    // missing-view check applies either way.
    return bind(root);
  }

  /**
   * Checks views in the order below and reports only the first missing one. Example: if the layout
   * lacks tv_price, every lookup up to tv_goods_name succeeds, id is set to R.id.tv_price, the
   * break leaves the block with that id, and the message names tv_price even if tv_prom_price is
   * missing too.
   */
  @NonNull
  public static MallSeaScapeFloorGoodsAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // The labelled block has two exits: the return at its end when every view was found, or a
    // break that skips the return and reaches the throw with id still naming the failed lookup.
    missingId: {
      id = R.id.easy_iv_goods;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none of them has the id.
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

      id = R.id.group;
      // The Group is looked up like any other view because it is itself a child in the layout
      // hierarchy.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_discount_middle_icon;
      ImageView ivDiscountMiddleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountMiddleIcon == null) {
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

      // The cast throws ClassCastException, not the missing-view exception, if the root is not a
      // ConstraintLayout.
      return new MallSeaScapeFloorGoodsAdapterBinding((ConstraintLayout) rootView, easyIvGoods,
          easyIvGoodsBangStick, easyIvSeaScapeFloorBg, easyTvGroupTag, easyTvOutOfStock,
          flowLayoutGuideLabel, flowLayoutPromotionTag, group, ivDiscountMiddleIcon, ivDiscountUnit,
          ivDiscountVIcon, ivGoodsBuy, ivPromUnit, ivUnit, rlDiscount, rlDiscountPrice, rlGroupGoods,
          rlOutOfStock, rlPrice, rlPromPrice, tvDiscount, tvDiscountPrice, tvFamilyChannelRise,
          tvFuPinPinPrice, tvFuPinPinPriceLine2, tvGoodsName, tvPrice, tvPromPrice);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised here at bind time, rather than as a null dereference later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
