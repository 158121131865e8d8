/*
 * Binds the views of the virtual_thirdly_category_goods_item layout into one object with a typed,
 * non-null field per view id. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated root to bind, and both paths end in bind. bind looks up
 * every id in a fixed order and calls the private constructor only after all of them are found. If
 * any id is absent, no object is built and a NullPointerException names the first missing id. The
 * fields are final, so a binding stays tied to the views it was created with.
 */
package com.alvito.maxstore.mod.category.databinding;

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

import com.alvito.cms.components.widgets.CmsComponentFlowLayout;
import com.alvito.maxstore.mod.category.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

/**
 * Final with a private constructor, so instances come only from bind, called either directly or
 * through inflate.
 */
public final class VirtualThirdlyCategoryGoodsItemBinding implements ViewBinding {
  /**
   * The layout's top-level view stays private and is reached through getRoot, unlike the child
   * views below, which are public fields.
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
  public final FrameLayout flDiscountVIcon;

  /**
   * Both flow layouts share the CmsComponentFlowLayout type but are looked up under different ids,
   * flow_layout_guide_label and flow_layout_promotion_tag, so swapping the ids in the layout swaps
   * which field gets which view.
   */
  @NonNull
  public final CmsComponentFlowLayout flowLayoutGuideLabel;

  @NonNull
  public final CmsComponentFlowLayout flowLayoutPromotionTag;

  @NonNull
  public final ImageView ivBlackDiscountVIcon;

  /**
   * bind assigns the result of the generic lookup to an AppCompatImageView variable, so a view of
   * another class under this id makes bind throw ClassCastException rather than the missing-id
   * NullPointerException.
   */
  @NonNull
  public final AppCompatImageView ivBlackUnit;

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
  public final AppCompatImageView ivUnderlineUnit;

  @NonNull
  public final LinearLayout llPrices;

  @NonNull
  public final RelativeLayout rlBlackPrice;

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
   * rlUnderlinePrice and rllUnderlinePrice are separate fields bound from the distinct ids
   * rl_underline_price and rll_underline_price, and bind requires both to exist.
   */
  @NonNull
  public final RelativeLayout rllUnderlinePrice;

  @NonNull
  public final EasyTextView tvBlackDiscount;

  @NonNull
  public final TextView tvBlackPrice;

  @NonNull
  public final TextView tvFuPinPinPrice;

  /**
   * tvFuPinPinPrice and tvFuPinPinPriceLine2 come from two separate ids, so the layout must
   * contain both text views for bind to succeed.
   */
  @NonNull
  public final TextView tvFuPinPinPriceLine2;

  @NonNull
  public final TextView tvMallCart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final EasyTextView tvProvincialLabel;

  @NonNull
  public final TextView tvPurplePrice;

  @NonNull
  public final TextView tvRedPrice;

  @NonNull
  public final TextView tvUnderlinePrice;

  /**
   * Only stores references and does no lookups or checks, which is why it stays private and is
   * reached only through bind after all views are found.
   */
  private VirtualThirdlyCategoryGoodsItemBinding(@NonNull EasyLinearLayout rootView,
      @NonNull View driverView, @NonNull EasyTextView easyTvGroupTag,
      @NonNull EasyTextView easyTvOutOfStock, @NonNull FrameLayout flDiscountVIcon,
      @NonNull CmsComponentFlowLayout flowLayoutGuideLabel,
      @NonNull CmsComponentFlowLayout flowLayoutPromotionTag,
      @NonNull ImageView ivBlackDiscountVIcon, @NonNull AppCompatImageView ivBlackUnit,
      @NonNull EasyImageView ivImage, @NonNull EasyImageView ivImageBangStick,
      @NonNull ImageView ivPurple, @NonNull AppCompatImageView ivPurpleUnit,
      @NonNull AppCompatImageView ivRedUnit, @NonNull AppCompatImageView ivUnderlineUnit,
      @NonNull LinearLayout llPrices, @NonNull RelativeLayout rlBlackPrice,
      @NonNull EasyRelativeLayout rlDiscount, @NonNull RelativeLayout rlGroupGoods,
      @NonNull RelativeLayout rlOutOfStock, @NonNull RelativeLayout rlPrices,
      @NonNull RelativeLayout rlPurplePrice, @NonNull RelativeLayout rlRedPrice,
      @NonNull RelativeLayout rlUnderlinePrice, @NonNull RelativeLayout rllUnderlinePrice,
      @NonNull EasyTextView tvBlackDiscount, @NonNull TextView tvBlackPrice,
      @NonNull TextView tvFuPinPinPrice, @NonNull TextView tvFuPinPinPriceLine2,
      @NonNull TextView tvMallCart, @NonNull TextView tvName,
      @NonNull EasyTextView tvProvincialLabel, @NonNull TextView tvPurplePrice,
      @NonNull TextView tvRedPrice, @NonNull TextView tvUnderlinePrice) {
    this.rootView = rootView;
    this.driverView = driverView;
    this.easyTvGroupTag = easyTvGroupTag;
    this.easyTvOutOfStock = easyTvOutOfStock;
    this.flDiscountVIcon = flDiscountVIcon;
    this.flowLayoutGuideLabel = flowLayoutGuideLabel;
    this.flowLayoutPromotionTag = flowLayoutPromotionTag;
    this.ivBlackDiscountVIcon = ivBlackDiscountVIcon;
    this.ivBlackUnit = ivBlackUnit;
    this.ivImage = ivImage;
    this.ivImageBangStick = ivImageBangStick;
    this.ivPurple = ivPurple;
    this.ivPurpleUnit = ivPurpleUnit;
    this.ivRedUnit = ivRedUnit;
    this.ivUnderlineUnit = ivUnderlineUnit;
    this.llPrices = llPrices;
    this.rlBlackPrice = rlBlackPrice;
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
    this.tvFuPinPinPrice = tvFuPinPinPrice;
    this.tvFuPinPinPriceLine2 = tvFuPinPinPriceLine2;
    this.tvMallCart = tvMallCart;
    this.tvName = tvName;
    this.tvProvincialLabel = tvProvincialLabel;
    this.tvPurplePrice = tvPurplePrice;
    this.tvRedPrice = tvRedPrice;
    this.tvUnderlinePrice = tvUnderlinePrice;
  }

  /**
   * Returns the same root that bind received, narrowed from View to EasyLinearLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root resolves no layout params against a container and is
   * attached to nothing.
   */
  @NonNull
  public static VirtualThirdlyCategoryGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static VirtualThirdlyCategoryGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching with addView below keeps the returned view the layout's own
    // root; with true, LayoutInflater returns the parent instead and bind would search the wrong
    // view. The parent is still passed so the root's layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.virtual_thirdly_category_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be an EasyLinearLayout, because the constructor call casts it, and
   * it must contain every child id looked up below.
   */
  @NonNull
  public static VirtualThirdlyCategoryGoodsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves id
    // holding the first missing one in the order listed here. For example, if every view up to
    // iv_image_bang_stick is present but iv_image is absent, the checks stop at iv_image and the
    // message ends with the resource name for id/iv_image.
    missingId: {
      id = R.id.driver_view;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing matches.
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // Reached only when all lookups succeeded; the cast of rootView to EasyLinearLayout is the
      // last check and fails with ClassCastException, not the missing-id error, if the root is
      // another class.
      return new VirtualThirdlyCategoryGoodsItemBinding((EasyLinearLayout) rootView, driverView,
          easyTvGroupTag, easyTvOutOfStock, flDiscountVIcon, flowLayoutGuideLabel,
          flowLayoutPromotionTag, ivBlackDiscountVIcon, ivBlackUnit, ivImage, ivImageBangStick,
          ivPurple, ivPurpleUnit, ivRedUnit, ivUnderlineUnit, llPrices, rlBlackPrice, rlDiscount,
          rlGroupGoods, rlOutOfStock, rlPrices, rlPurplePrice, rlRedPrice, rlUnderlinePrice,
          rllUnderlinePrice, tvBlackDiscount, tvBlackPrice, tvFuPinPinPrice, tvFuPinPinPriceLine2,
          tvMallCart, tvName, tvProvincialLabel, tvPurplePrice, tvRedPrice, tvUnderlinePrice);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message names the view rather than a number; it throws Resources.NotFoundException if the id
    // is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
