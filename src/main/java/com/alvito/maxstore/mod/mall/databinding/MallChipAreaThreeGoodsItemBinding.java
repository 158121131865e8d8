/*
 * Binds the views of the mall_chip_area_three_goods_item layout to typed, final fields, so callers
 * can reach them without looking them up again. The inflate overloads build the view tree from
 * that layout and pass its root to bind. bind finds each required child by id in a fixed order and
 * calls the private constructor only when all of them were found, so a binding never exists with a
 * view missing. Code that already holds an inflated root can call bind directly, and getRoot
 * returns that root typed as EasyRelativeLayout.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyRelativeLayout;

public final class MallChipAreaThreeGoodsItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, stored with the narrowed EasyRelativeLayout type that bind casts to,
   * so getRoot hands it out without a cast at the call site.
   */
  @NonNull
  private final EasyRelativeLayout rootView;

  /**
   * This field and the public fields after it are filled only through bind, which throws before
   * construction when any of them is missing, so none is null on a live binding. Being final, each
   * keeps pointing at the same view for the binding's whole life.
   */
  @NonNull
  public final ImageView ivGoodsBg;

  @NonNull
  public final ImageView ivGoodsLabel;

  @NonNull
  public final ImageView ivGoodsLeftPromUnit;

  @NonNull
  public final EasyImageView ivGoodsLeftPromotionPicture;

  @NonNull
  public final ImageView ivGoodsRightPromUnit;

  @NonNull
  public final EasyImageView ivGoodsRightPromotionPicture;

  @NonNull
  public final ImageView ivLeftMarketingPriceFlag;

  @NonNull
  public final ImageView ivRightMarketingPriceFlag;

  @NonNull
  public final RelativeLayout rlFlashSaleLeftPrice;

  @NonNull
  public final RelativeLayout rlFlashSaleRightPrice;

  @NonNull
  public final RelativeLayout rlGoodsLeftItem;

  @NonNull
  public final LinearLayout rlGoodsLeftPromPrice;

  @NonNull
  public final RelativeLayout rlGoodsRightItem;

  @NonNull
  public final LinearLayout rlGoodsRightPromPrice;

  @NonNull
  public final TextView tvGoodsLeftPromPrice;

  @NonNull
  public final TextView tvGoodsRightPromPrice;

  @NonNull
  public final TextView tvGoodsSubTitle;

  @NonNull
  public final TextView tvGoodsTitle;

  /**
   * Only assigns fields, because every check happens in bind, its sole caller. A new view must be
   * added both here and to bind's lookups.
   */
  private MallChipAreaThreeGoodsItemBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull ImageView ivGoodsBg, @NonNull ImageView ivGoodsLabel,
      @NonNull ImageView ivGoodsLeftPromUnit, @NonNull EasyImageView ivGoodsLeftPromotionPicture,
      @NonNull ImageView ivGoodsRightPromUnit,
      @NonNull EasyImageView ivGoodsRightPromotionPicture,
      @NonNull ImageView ivLeftMarketingPriceFlag, @NonNull ImageView ivRightMarketingPriceFlag,
      @NonNull RelativeLayout rlFlashSaleLeftPrice, @NonNull RelativeLayout rlFlashSaleRightPrice,
      @NonNull RelativeLayout rlGoodsLeftItem, @NonNull LinearLayout rlGoodsLeftPromPrice,
      @NonNull RelativeLayout rlGoodsRightItem, @NonNull LinearLayout rlGoodsRightPromPrice,
      @NonNull TextView tvGoodsLeftPromPrice, @NonNull TextView tvGoodsRightPromPrice,
      @NonNull TextView tvGoodsSubTitle, @NonNull TextView tvGoodsTitle) {
    this.rootView = rootView;
    this.ivGoodsBg = ivGoodsBg;
    this.ivGoodsLabel = ivGoodsLabel;
    this.ivGoodsLeftPromUnit = ivGoodsLeftPromUnit;
    this.ivGoodsLeftPromotionPicture = ivGoodsLeftPromotionPicture;
    this.ivGoodsRightPromUnit = ivGoodsRightPromUnit;
    this.ivGoodsRightPromotionPicture = ivGoodsRightPromotionPicture;
    this.ivLeftMarketingPriceFlag = ivLeftMarketingPriceFlag;
    this.ivRightMarketingPriceFlag = ivRightMarketingPriceFlag;
    this.rlFlashSaleLeftPrice = rlFlashSaleLeftPrice;
    this.rlFlashSaleRightPrice = rlFlashSaleRightPrice;
    this.rlGoodsLeftItem = rlGoodsLeftItem;
    this.rlGoodsLeftPromPrice = rlGoodsLeftPromPrice;
    this.rlGoodsRightItem = rlGoodsRightItem;
    this.rlGoodsRightPromPrice = rlGoodsRightPromPrice;
    this.tvGoodsLeftPromPrice = tvGoodsLeftPromPrice;
    this.tvGoodsRightPromPrice = tvGoodsRightPromPrice;
    this.tvGoodsSubTitle = tvGoodsSubTitle;
    this.tvGoodsTitle = tvGoodsTitle;
  }

  /**
   * Returns the same root object that bind received, so changes made through it show in the
   * hosting view tree.
   */
  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent,
   * and the caller must attach it later.
   */
  @NonNull
  public static MallChipAreaThreeGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is still passed to the inflater so the root's layout params are generated for that
   * parent's type. Attaching is always turned off there and done by addView instead, which lets
   * bind receive the layout's own root rather than the parent that an attaching inflate would
   * return. When attachToParent is true the parent must be non-null, since addView is called on it
   * directly.
   */
  @NonNull
  public static MallChipAreaThreeGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_chip_area_three_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required child ids in declaration order and returns a binding only when all of them
   * resolve. The first miss ends the walk: with both iv_goods_label and tv_goods_title absent,
   * only iv_goods_label is reported. rootView must be the root of this layout, because the final
   * cast to EasyRelativeLayout throws ClassCastException for any other root type.
   */
  @NonNull
  public static MallChipAreaThreeGoodsItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // A labeled block instead of nested ifs: break jumps past the return to the error path, with
    // id still set to the view that was just looked up.
    missingId: {
      id = R.id.iv_goods_bg;
      // findChildViewById searches rootView's descendants, and its result is cast to the type of
      // the variable it is assigned to. A view of another class under this id therefore fails with
      // ClassCastException rather than returning null.
      ImageView ivGoodsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsBg == null) {
        break missingId;
      }

      id = R.id.iv_goods_label;
      ImageView ivGoodsLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsLabel == null) {
        break missingId;
      }

      id = R.id.iv_goods_left_prom_unit;
      ImageView ivGoodsLeftPromUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsLeftPromUnit == null) {
        break missingId;
      }

      id = R.id.iv_goods_left_promotion_picture;
      // This is one of two lookups typed as EasyImageView rather than ImageView. The layout must
      // declare this id with that class, or the assignment throws.
      EasyImageView ivGoodsLeftPromotionPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsLeftPromotionPicture == null) {
        break missingId;
      }

      id = R.id.iv_goods_right_prom_unit;
      ImageView ivGoodsRightPromUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsRightPromUnit == null) {
        break missingId;
      }

      id = R.id.iv_goods_right_promotion_picture;
      EasyImageView ivGoodsRightPromotionPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsRightPromotionPicture == null) {
        break missingId;
      }

      id = R.id.iv_left_marketing_price_flag;
      ImageView ivLeftMarketingPriceFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMarketingPriceFlag == null) {
        break missingId;
      }

      id = R.id.iv_right_marketing_price_flag;
      ImageView ivRightMarketingPriceFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMarketingPriceFlag == null) {
        break missingId;
      }

      id = R.id.rl_flash_sale_left_price;
      RelativeLayout rlFlashSaleLeftPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlFlashSaleLeftPrice == null) {
        break missingId;
      }

      id = R.id.rl_flash_sale_right_price;
      RelativeLayout rlFlashSaleRightPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlFlashSaleRightPrice == null) {
        break missingId;
      }

      id = R.id.rl_goods_left_item;
      RelativeLayout rlGoodsLeftItem = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsLeftItem == null) {
        break missingId;
      }

      id = R.id.rl_goods_left_prom_price;
      LinearLayout rlGoodsLeftPromPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsLeftPromPrice == null) {
        break missingId;
      }

      id = R.id.rl_goods_right_item;
      RelativeLayout rlGoodsRightItem = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsRightItem == null) {
        break missingId;
      }

      id = R.id.rl_goods_right_prom_price;
      LinearLayout rlGoodsRightPromPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsRightPromPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_left_prom_price;
      TextView tvGoodsLeftPromPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsLeftPromPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_right_prom_price;
      TextView tvGoodsRightPromPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsRightPromPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_sub_title;
      TextView tvGoodsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The arguments must follow the
      // constructor's parameter order exactly; many parameters share a type, so a swap would still
      // compile but would bind the wrong views.
      return new MallChipAreaThreeGoodsItemBinding((EasyRelativeLayout) rootView, ivGoodsBg,
          ivGoodsLabel, ivGoodsLeftPromUnit, ivGoodsLeftPromotionPicture, ivGoodsRightPromUnit,
          ivGoodsRightPromotionPicture, ivLeftMarketingPriceFlag, ivRightMarketingPriceFlag,
          rlFlashSaleLeftPrice, rlFlashSaleRightPrice, rlGoodsLeftItem, rlGoodsLeftPromPrice,
          rlGoodsRightItem, rlGoodsRightPromPrice, tvGoodsLeftPromPrice, tvGoodsRightPromPrice,
          tvGoodsSubTitle, tvGoodsTitle);
    }
    // Turns the int id into its full resource name, of the form package:type/entry, to make the
    // message readable. The local String can share the label's name because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every caller of bind or inflate gets either a complete
    // binding or an exception naming the missing view, for example a name ending in id/iv_goods_bg
    // when the first lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
