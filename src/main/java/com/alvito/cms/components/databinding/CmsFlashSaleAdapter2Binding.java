/*
 * Holds typed references to the views of the cms_flash_sale_adapter2 layout, whose root is an
 * EasyLinearLayout. inflate builds the layout detached, attaches it by hand when asked and passes
 * the root to bind. bind looks up every child by ID in a fixed order, wraps the included discount
 * row in its own binding, and constructs the binding only when nothing is missing. A missing view
 * ends bind with a NullPointerException naming the first absent ID. No state is kept besides the
 * view references.
 */
package com.alvito.cms.components.databinding;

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
import com.alvito.cms.components.R;
import com.github.easyview.EasyLinearLayout;

/**
 * Flash-sale goods card, second style: sale price with its unit icon, the struck-through origin
 * price, the discount row and the cart button.
 */
public final class CmsFlashSaleAdapter2Binding implements ViewBinding {
  /**
   * The cast in bind sets this type, so the layout root has to be an EasyLinearLayout.
   */
  @NonNull
  private final EasyLinearLayout rootView;

  /**
   * Children of the discount row are reached through this nested binding, built from the include's
   * root in bind.
   */
  @NonNull
  public final CmsWidgetFlashDiscountItemBinding includeMallDiscountItem;

  @NonNull
  public final AppCompatImageView ivGoods;

  @NonNull
  public final AppCompatImageView ivImageBangStick;

  @NonNull
  public final AppCompatImageView ivMallCart;

  /**
   * One of two unit icons: this one belongs to the origin-price row, ivUnit to the sale price.
   */
  @NonNull
  public final AppCompatImageView ivOriginUnit;

  @NonNull
  public final AppCompatImageView ivUnit;

  @NonNull
  public final RelativeLayout rlGoodsName;

  @NonNull
  public final RelativeLayout rlOutOfStock;

  @NonNull
  public final RelativeLayout rllOriginPrice;

  @NonNull
  public final RelativeLayout rllPrice;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvSalePrice;

  /**
   * Called only from bind after every lookup succeeded; it stores the views without checking them.
   */
  private CmsFlashSaleAdapter2Binding(@NonNull EasyLinearLayout rootView, @NonNull CmsWidgetFlashDiscountItemBinding includeMallDiscountItem, @NonNull AppCompatImageView ivGoods, @NonNull AppCompatImageView ivImageBangStick, @NonNull AppCompatImageView ivMallCart, @NonNull AppCompatImageView ivOriginUnit, @NonNull AppCompatImageView ivUnit, @NonNull RelativeLayout rlGoodsName, @NonNull RelativeLayout rlOutOfStock, @NonNull RelativeLayout rllOriginPrice, @NonNull RelativeLayout rllPrice, @NonNull TextView tvGoodsName, @NonNull TextView tvOriginPrice, @NonNull TextView tvSalePrice) {
    this.rootView = rootView;
    this.includeMallDiscountItem = includeMallDiscountItem;
    this.ivGoods = ivGoods;
    this.ivImageBangStick = ivImageBangStick;
    this.ivMallCart = ivMallCart;
    this.ivOriginUnit = ivOriginUnit;
    this.ivUnit = ivUnit;
    this.rlGoodsName = rlGoodsName;
    this.rlOutOfStock = rlOutOfStock;
    this.rllOriginPrice = rllOriginPrice;
    this.rllPrice = rllPrice;
    this.tvGoodsName = tvGoodsName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    // The same view passed to bind; all fields are descendants of it.
    return rootView;
  }

  @NonNull
  public static CmsFlashSaleAdapter2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped, as LayoutInflater has no
    // container to build its LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsFlashSaleAdapter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return value is the layout root; the parent, if any,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.cms_flash_sale_adapter2, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the returned view the layout root; attachToParent true needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsFlashSaleAdapter2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that failed, which
    // the code after the block reports.
    missingId: {
      id = R.id.include_mall_discount_item;
      // Found as a plain View because the include's own binding decides what its root must be.
      View includeMallDiscountItem = ViewBindings.findChildViewById(rootView, id);
      if (includeMallDiscountItem == null) {
        break missingId;
      }
      // Bound right away, so any failure inside that bind surfaces before the lookups that follow.
      CmsWidgetFlashDiscountItemBinding binding_includeMallDiscountItem = CmsWidgetFlashDiscountItemBinding.bind(includeMallDiscountItem);

      id = R.id.iv_goods;
      // Assignment casts the found view to AppCompatImageView; a view of another class under this
      // ID throws ClassCastException.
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

      id = R.id.rl_out_of_stock;
      RelativeLayout rlOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (rlOutOfStock == null) {
        break missingId;
      }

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

      // Reached only after all thirteen lookups succeeded.
      return new CmsFlashSaleAdapter2Binding((EasyLinearLayout) rootView, binding_includeMallDiscountItem, ivGoods, ivImageBangStick, ivMallCart, ivOriginUnit, ivUnit, rlGoodsName, rlOutOfStock, rllOriginPrice, rllPrice, tvGoodsName, tvOriginPrice, tvSalePrice);
    }
    // getResourceName gives the ID's "package:type/entry" name for the message; an ID unknown to
    // the resources would throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
