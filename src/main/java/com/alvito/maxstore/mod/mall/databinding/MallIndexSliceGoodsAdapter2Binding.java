/*
 * Binds one row layout of a mall goods list to typed references of its child views, so callers can
 * fill in the image, name, price, promotion and stock views without repeated lookups. Either
 * inflate method builds the view tree from the layout resource and passes it to bind. bind
 * resolves every required child and the nested discount-item binding, then hands them to the
 * constructor to store. If a child id can't be found, bind fails at once with a
 * NullPointerException naming that id. The fields never change after construction, so one instance
 * stays tied to one inflated view tree.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.sku.view.FlowLayout;
import com.alvito.maxstore.lib.widget.databinding.WidgetMallDiscountItemBinding;
import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

/**
 * Holds final, non-null references to views inside one inflated row; the instance does no drawing
 * itself and keeps no state beyond these references.
 */
public final class MallIndexSliceGoodsAdapter2Binding implements ViewBinding {
  /**
   * Root of the row, kept private and reached only through getRoot, which returns it typed as the
   * layout class the cast in bind requires.
   */
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final View driverView;

  @NonNull
  public final EasyTextView easyTvGroupTag;

  @NonNull
  public final EasyTextView easyTvOutOfStock;

  @NonNull
  public final FlowLayout flowLayoutPromotionTag;

  /**
   * Nested binding for the included discount item, wrapping the view found under the include id
   * rather than storing that view directly.
   */
  @NonNull
  public final WidgetMallDiscountItemBinding includeMallDiscountItem;

  @NonNull
  public final EasyImageView ivImage;

  @NonNull
  public final EasyImageView ivImageBangStick;

  @NonNull
  public final AppCompatImageView ivMallCart;

  @NonNull
  public final ImageView ivPromUnit;

  @NonNull
  public final ImageView ivUnit;

  @NonNull
  public final RelativeLayout rlGroupGoods;

  @NonNull
  public final RelativeLayout rlOutOfStock;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlPromPrice;

  @NonNull
  public final RelativeLayout rllLinePrice;

  @NonNull
  public final RelativeLayout rllPromPrice;

  @NonNull
  public final TextView tvFuPinPinPrice;

  @NonNull
  public final TextView tvFuPinPinPriceLine2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPromPrice;

  /**
   * Private so instances come only from bind, which has null-checked every child before calling
   * it.
   */
  private MallIndexSliceGoodsAdapter2Binding(@NonNull EasyLinearLayout rootView,
      @NonNull View driverView, @NonNull EasyTextView easyTvGroupTag,
      @NonNull EasyTextView easyTvOutOfStock, @NonNull FlowLayout flowLayoutPromotionTag,
      @NonNull WidgetMallDiscountItemBinding includeMallDiscountItem, @NonNull EasyImageView ivImage,
      @NonNull EasyImageView ivImageBangStick, @NonNull AppCompatImageView ivMallCart,
      @NonNull ImageView ivPromUnit, @NonNull ImageView ivUnit, @NonNull RelativeLayout rlGroupGoods,
      @NonNull RelativeLayout rlOutOfStock, @NonNull RelativeLayout rlPrice,
      @NonNull RelativeLayout rlPromPrice, @NonNull RelativeLayout rllLinePrice,
      @NonNull RelativeLayout rllPromPrice, @NonNull TextView tvFuPinPinPrice,
      @NonNull TextView tvFuPinPinPriceLine2, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvPromPrice) {
    this.rootView = rootView;
    this.driverView = driverView;
    this.easyTvGroupTag = easyTvGroupTag;
    this.easyTvOutOfStock = easyTvOutOfStock;
    this.flowLayoutPromotionTag = flowLayoutPromotionTag;
    this.includeMallDiscountItem = includeMallDiscountItem;
    this.ivImage = ivImage;
    this.ivImageBangStick = ivImageBangStick;
    this.ivMallCart = ivMallCart;
    this.ivPromUnit = ivPromUnit;
    this.ivUnit = ivUnit;
    this.rlGroupGoods = rlGroupGoods;
    this.rlOutOfStock = rlOutOfStock;
    this.rlPrice = rlPrice;
    this.rlPromPrice = rlPromPrice;
    this.rllLinePrice = rllLinePrice;
    this.rllPromPrice = rllPromPrice;
    this.tvFuPinPinPrice = tvFuPinPinPrice;
    this.tvFuPinPinPriceLine2 = tvFuPinPinPriceLine2;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPromPrice = tvPromPrice;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters derived from a container and is
   * never attached here.
   */
  @NonNull
  public static MallIndexSliceGoodsAdapter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallIndexSliceGoodsAdapter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters for
    // the root, while the attach is done below so that bind always receives the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.mall_index_slice_goods_adapter2, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in a fixed order inside the labeled block; returning from
   * inside that block is the only way to succeed, and every failed lookup breaks out to the throw
   * below.
   */
  @NonNull
  public static MallIndexSliceGoodsAdapter2Binding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id whose lookup
    // failed, which the error message then reports.
    int id;
    missingId: {
      id = R.id.driver_view;
      // Each lookup is checked before the next one runs, so when several children are absent the
      // error names only the first in this order.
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

      id = R.id.flow_layout_promotion_tag;
      FlowLayout flowLayoutPromotionTag = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutPromotionTag == null) {
        break missingId;
      }

      // The include is first found as a plain View and then wrapped by the discount-item binding,
      // whose own bind checks the children of the included layout.
      id = R.id.include_mall_discount_item;
      View includeMallDiscountItem = ViewBindings.findChildViewById(rootView, id);
      if (includeMallDiscountItem == null) {
        break missingId;
      }
      WidgetMallDiscountItemBinding binding_includeMallDiscountItem = WidgetMallDiscountItemBinding.bind(includeMallDiscountItem);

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

      id = R.id.iv_mall_cart;
      AppCompatImageView ivMallCart = ViewBindings.findChildViewById(rootView, id);
      if (ivMallCart == null) {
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

      id = R.id.rll_line_price;
      RelativeLayout rllLinePrice = ViewBindings.findChildViewById(rootView, id);
      if (rllLinePrice == null) {
        break missingId;
      }

      id = R.id.rll_prom_price;
      RelativeLayout rllPromPrice = ViewBindings.findChildViewById(rootView, id);
      if (rllPromPrice == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // The root is cast to EasyLinearLayout; a root of any other type fails here with a
      // ClassCastException even though every child was found.
      return new MallIndexSliceGoodsAdapter2Binding((EasyLinearLayout) rootView, driverView,
          easyTvGroupTag, easyTvOutOfStock, flowLayoutPromotionTag, binding_includeMallDiscountItem,
          ivImage, ivImageBangStick, ivMallCart, ivPromUnit, ivUnit, rlGroupGoods, rlOutOfStock,
          rlPrice, rlPromPrice, rllLinePrice, rllPromPrice, tvFuPinPinPrice, tvFuPinPinPriceLine2,
          tvName, tvPrice, tvPromPrice);
    }
    // Reached only through a break: for example, if the tv_name child is absent, id equals
    // R.id.tv_name and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
