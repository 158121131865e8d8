/*
 * Holds direct references to the views of the cms_component_goodslider_item layout, whose root is
 * an EasyRelativeLayout. The inflate overloads produce the root view and hand it to bind, and bind
 * can also be called alone on a root inflated elsewhere. bind fetches thirty-six child views by ID
 * in a fixed order, from easy_ll_goods_slider to tv_underline_price. It stops at the first ID with
 * no matching view and throws a NullPointerException carrying that ID's resource name. The
 * constructor is private and is reached only after every lookup succeeds, so each public field of
 * a returned binding holds a view.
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
import com.alvito.cms.components.widgets.CmsCountDownTextView;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

/**
 * Implements ViewBinding so that getRoot exposes the item root to code that only knows the
 * interface. Instances never change, since every field is final and assigned once in the
 * constructor.
 */
public final class CmsComponentGoodsliderItemBinding implements ViewBinding {
  /**
   * This field is private because getRoot is the access point. It is the same object as
   * easyRlGoodsSlider, since bind passes the cast root for both.
   */
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final EasyLinearLayout easyLlGoodsSlider;

  /**
   * This field is not a child lookup: bind sets it to the root view itself, so anything done
   * through it acts on the whole item rather than on a nested view.
   */
  @NonNull
  public final EasyRelativeLayout easyRlGoodsSlider;

  @NonNull
  public final EasyTextView easyTvGroupTag;

  @NonNull
  public final EasyTextView easyTvOutOfStock;

  @NonNull
  public final EasyTextView easyTvSavePrice;

  @NonNull
  public final FrameLayout flDiscountVIcon;

  @NonNull
  public final CmsComponentFlowLayout flowLayoutPromotionTag;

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
  public final ImageView ivSort;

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

  @NonNull
  public final RelativeLayout rllUnderlinePrice;

  @NonNull
  public final EasyTextView tvBlackDiscount;

  @NonNull
  public final TextView tvBlackPrice;

  @NonNull
  public final TextView tvFuPinPinPrice;

  @NonNull
  public final TextView tvFuPinPinPriceLine2;

  @NonNull
  public final TextView tvGoodsName;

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
   * Takes the root plus thirty-seven views in the same order as the field declarations and only
   * stores them. It is private, so bind is the only way to build a binding, and the null checks
   * there cover every argument.
   */
  private CmsComponentGoodsliderItemBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull EasyLinearLayout easyLlGoodsSlider, @NonNull EasyRelativeLayout easyRlGoodsSlider,
      @NonNull EasyTextView easyTvGroupTag, @NonNull EasyTextView easyTvOutOfStock,
      @NonNull EasyTextView easyTvSavePrice, @NonNull FrameLayout flDiscountVIcon,
      @NonNull CmsComponentFlowLayout flowLayoutPromotionTag,
      @NonNull ImageView ivBlackDiscountVIcon, @NonNull AppCompatImageView ivBlackUnit,
      @NonNull AppCompatImageView ivGoods, @NonNull AppCompatImageView ivImageBangStick,
      @NonNull ImageView ivPurple, @NonNull AppCompatImageView ivPurpleUnit,
      @NonNull AppCompatImageView ivRedUnit, @NonNull ImageView ivSort,
      @NonNull AppCompatImageView ivUnderlineUnit, @NonNull LinearLayout llPrices,
      @NonNull RelativeLayout rlBlackPrice, @NonNull EasyRelativeLayout rlDiscount,
      @NonNull RelativeLayout rlGoodsName, @NonNull RelativeLayout rlGroupGoods,
      @NonNull RelativeLayout rlOutOfStock, @NonNull RelativeLayout rlPrices,
      @NonNull RelativeLayout rlPurplePrice, @NonNull RelativeLayout rlRedPrice,
      @NonNull RelativeLayout rlUnderlinePrice, @NonNull RelativeLayout rllUnderlinePrice,
      @NonNull EasyTextView tvBlackDiscount, @NonNull TextView tvBlackPrice,
      @NonNull TextView tvFuPinPinPrice, @NonNull TextView tvFuPinPinPriceLine2,
      @NonNull TextView tvGoodsName, @NonNull CmsCountDownTextView tvGoodsTips,
      @NonNull TextView tvMallCart, @NonNull TextView tvPurplePrice, @NonNull TextView tvRedPrice,
      @NonNull TextView tvUnderlinePrice) {
    this.rootView = rootView;
    this.easyLlGoodsSlider = easyLlGoodsSlider;
    this.easyRlGoodsSlider = easyRlGoodsSlider;
    this.easyTvGroupTag = easyTvGroupTag;
    this.easyTvOutOfStock = easyTvOutOfStock;
    this.easyTvSavePrice = easyTvSavePrice;
    this.flDiscountVIcon = flDiscountVIcon;
    this.flowLayoutPromotionTag = flowLayoutPromotionTag;
    this.ivBlackDiscountVIcon = ivBlackDiscountVIcon;
    this.ivBlackUnit = ivBlackUnit;
    this.ivGoods = ivGoods;
    this.ivImageBangStick = ivImageBangStick;
    this.ivPurple = ivPurple;
    this.ivPurpleUnit = ivPurpleUnit;
    this.ivRedUnit = ivRedUnit;
    this.ivSort = ivSort;
    this.ivUnderlineUnit = ivUnderlineUnit;
    this.llPrices = llPrices;
    this.rlBlackPrice = rlBlackPrice;
    this.rlDiscount = rlDiscount;
    this.rlGoodsName = rlGoodsName;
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
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsTips = tvGoodsTips;
    this.tvMallCart = tvMallCart;
    this.tvPurplePrice = tvPurplePrice;
    this.tvRedPrice = tvRedPrice;
    this.tvUnderlinePrice = tvUnderlinePrice;
  }

  /**
   * Narrows the ViewBinding return type to EasyRelativeLayout, so callers get the root without a
   * cast. It is the same view that easyRlGoodsSlider holds.
   */
  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static CmsComponentGoodsliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentGoodsliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because with attachment the inflater would return the parent
    // instead of the item root that bind needs. Passing the parent still lets the root's layout
    // attributes become layout parameters for that parent type.
    View root = inflater.inflate(R.layout.cms_component_goodslider_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the views below root, so attaching first does not let any of the parent's
    // other views satisfy the lookups.
    return bind(root);
  }

  /**
   * Accepts a root inflated from this layout, however it was created. Each lookup first stores its
   * ID in id, then searches the descendants of rootView. A null result breaks out of the labeled
   * block with id still naming the missing view. Because the order is fixed, if tv_goods_name and
   * tv_mall_cart were both absent, the message would name tv_goods_name, the earlier one.
   */
  @NonNull
  public static CmsComponentGoodsliderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.easy_ll_goods_slider;
      EasyLinearLayout easyLlGoodsSlider = ViewBindings.findChildViewById(rootView, id);
      if (easyLlGoodsSlider == null) {
        break missingId;
      }

      // This field is filled from the root itself rather than by a lookup, which would search only
      // below the root, so the root must be an EasyRelativeLayout. The cast comes before the
      // remaining lookups, so a root of another class fails here with a ClassCastException even
      // when later children are also missing.
      EasyRelativeLayout easyRlGoodsSlider = (EasyRelativeLayout) rootView;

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

      id = R.id.flow_layout_promotion_tag;
      // Each lookup returns a view typed by its local variable. A view of the wrong class under
      // one of these IDs therefore gives a ClassCastException at the assignment, not a break to
      // the missing-ID path.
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

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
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

      // rl_discount is looked up as an EasyRelativeLayout while its neighbours are plain
      // RelativeLayouts, so the layout must use that class for this ID.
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

      // Both rl_underline_price and rll_underline_price are required; the second is a separate
      // view that must exist on its own, not another name for the first.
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

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // tv_goods_tips must be a CmsCountDownTextView. As with every lookup here, only presence and
      // class are checked, and no state of the view is set.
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

      // This is reached only when all thirty-six lookups succeeded. The root is cast again for the
      // rootView field and is the same object already passed as easyRlGoodsSlider. The arguments
      // must follow the constructor's parameter order; swapping two of the same type would still
      // compile but would bind the wrong views.
      return new CmsComponentGoodsliderItemBinding((EasyRelativeLayout) rootView,
          easyLlGoodsSlider, easyRlGoodsSlider, easyTvGroupTag, easyTvOutOfStock, easyTvSavePrice,
          flDiscountVIcon, flowLayoutPromotionTag, ivBlackDiscountVIcon, ivBlackUnit, ivGoods,
          ivImageBangStick, ivPurple, ivPurpleUnit, ivRedUnit, ivSort, ivUnderlineUnit, llPrices,
          rlBlackPrice, rlDiscount, rlGoodsName, rlGroupGoods, rlOutOfStock, rlPrices,
          rlPurplePrice, rlRedPrice, rlUnderlinePrice, rllUnderlinePrice, tvBlackDiscount,
          tvBlackPrice, tvFuPinPinPrice, tvFuPinPinPriceLine2, tvGoodsName, tvGoodsTips, tvMallCart,
          tvPurplePrice, tvRedPrice, tvUnderlinePrice);
    }
    // Only the break path reaches this line. getResourceName gives the full package, type and
    // entry name of the stored ID, so the message identifies the missing view. If the ID had no
    // resource name, this call would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
