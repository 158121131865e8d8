/*
 * Wraps the views of the cms_chip_area_three_goods_item layout in one object whose final fields
 * give typed access to the root and eighteen child views, most of them in left and right pairs.
 * Both inflate overloads build the view tree and hand it to bind. bind looks up every child by id
 * in a fixed order and either calls the private constructor with all of them or throws, naming the
 * first id it could not find. Fields are assigned once and never changed, so a binding stays tied
 * to the single view tree it was built from, and the class holds no other state.
 */
package com.alvito.cms.components.databinding;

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

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyRelativeLayout;

public final class CmsChipAreaThreeGoodsItemBinding implements ViewBinding {

    /**
     * Private and reachable only through getRoot; it is the same object that was passed to bind,
     * cast to EasyRelativeLayout.
     */
    @NonNull
    private final EasyRelativeLayout rootView;

    @NonNull
    public final ImageView ivGoodsBg;

    @NonNull
    public final ImageView ivGoodsLabel;

    @NonNull
    public final ImageView ivGoodsLeftPromUnit;

    /**
     * Declared as EasyImageView rather than ImageView, so the view under this id must be that
     * class or a subclass for bind to succeed.
     */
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

    /**
     * A LinearLayout, unlike the RelativeLayout fields that share its rl prefix; the layout must
     * use a LinearLayout or subclass under this id, or the assignment in bind throws
     * ClassCastException.
     */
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
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null; the constructor stores them without checking again.
     */
    private CmsChipAreaThreeGoodsItemBinding(@NonNull EasyRelativeLayout rootView,
            @NonNull ImageView ivGoodsBg, @NonNull ImageView ivGoodsLabel,
            @NonNull ImageView ivGoodsLeftPromUnit,
            @NonNull EasyImageView ivGoodsLeftPromotionPicture,
            @NonNull ImageView ivGoodsRightPromUnit,
            @NonNull EasyImageView ivGoodsRightPromotionPicture,
            @NonNull ImageView ivLeftMarketingPriceFlag,
            @NonNull ImageView ivRightMarketingPriceFlag,
            @NonNull RelativeLayout rlFlashSaleLeftPrice,
            @NonNull RelativeLayout rlFlashSaleRightPrice,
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
     * Narrows the ViewBinding return type to EasyRelativeLayout, so callers holding this concrete
     * class get the root without a cast.
     */
    @Override
    @NonNull
    public EasyRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from one and is not attached;
     * the caller has to add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static CmsChipAreaThreeGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmsChipAreaThreeGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching: with true the inflater would
        // return the parent instead of the layout root, and bind would then look for the children
        // under the wrong view. The parent is still passed so the root's layout params are built
        // for it.
        View root = inflater.inflate(R.layout.cms_chip_area_three_goods_item, parent, false);
        // Passing true with a null parent makes this call throw NullPointerException, so a parent
        // is required whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, as long as its tree holds all eighteen ids and the
     * view itself is an EasyRelativeLayout; otherwise the final cast throws ClassCastException.
     */
    @NonNull
    public static CmsChipAreaThreeGoodsItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is reassigned before each lookup and the checks run in this order, so when
            // several views are missing the message names the earliest: with iv_goods_label and
            // tv_goods_title both absent, the break at the second check reports iv_goods_label.
            id = R.id.iv_goods_bg;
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
            // findChildViewById is generic, so the type comes from this variable; a view of
            // another class under this id throws ClassCastException here rather than returning
            // null.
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

            // Reached only when all eighteen lookups found a view; the root's cast is the one type
            // check not already made by an assignment above.
            return new CmsChipAreaThreeGoodsItemBinding((EasyRelativeLayout) rootView, ivGoodsBg,
                    ivGoodsLabel, ivGoodsLeftPromUnit, ivGoodsLeftPromotionPicture,
                    ivGoodsRightPromUnit, ivGoodsRightPromotionPicture, ivLeftMarketingPriceFlag,
                    ivRightMarketingPriceFlag, rlFlashSaleLeftPrice, rlFlashSaleRightPrice,
                    rlGoodsLeftItem, rlGoodsLeftPromPrice, rlGoodsRightItem,
                    rlGoodsRightPromPrice, tvGoodsLeftPromPrice, tvGoodsRightPromPrice,
                    tvGoodsSubTitle, tvGoodsTitle);
        }
        // Reached only through a break, with id holding the id of the failed lookup;
        // getResourceName turns it into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers of bind and inflate are not forced to handle it; the message
        // carries the resource name built above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
