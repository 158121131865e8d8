/*
 * Binds the cms_chip_area_three_flash_sale_item layout to typed references. inflate builds the
 * layout and passes its root to bind, which finds 26 required child views by id and stores them
 * with the root in public final fields. Callers reach the root through getRoot and the children
 * through the fields, and nothing in the class sets view contents. When several views are absent,
 * the lookup order in bind decides which id is reported, since only the first miss is named in the
 * NullPointerException it throws.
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

public final class CmsChipAreaThreeFlashSaleItemBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as EasyRelativeLayout rather than plain View.
   */
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final ImageView ivFlashSaleBg;

  @NonNull
  public final ImageView ivFlashSaleLeftPromUnit;

  /**
   * Typed EasyImageView, unlike the plain ImageView fields around it, so bind looks it up with
   * that type; its right-hand counterpart below is the same.
   */
  @NonNull
  public final EasyImageView ivFlashSaleLeftPromotionPicture;

  @NonNull
  public final ImageView ivFlashSaleLogo;

  @NonNull
  public final ImageView ivFlashSaleRightPromUnit;

  @NonNull
  public final EasyImageView ivFlashSaleRightPromotionPicture;

  @NonNull
  public final ImageView ivLeftMarketingPriceFlag;

  @NonNull
  public final ImageView ivRightMarketingPriceFlag;

  @NonNull
  public final LinearLayout llFromTheStartOrEnd;

  @NonNull
  public final RelativeLayout rlFlashSaleLeftItem;

  @NonNull
  public final RelativeLayout rlFlashSaleLeftPrice;

  /**
   * Declared as LinearLayout despite the rl prefix. bind looks it up as LinearLayout, so the
   * layout element with this id must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rlFlashSaleLeftPromPrice;

  @NonNull
  public final RelativeLayout rlFlashSaleRightItem;

  @NonNull
  public final RelativeLayout rlFlashSaleRightPrice;

  /**
   * Like the left one, this is a LinearLayout, not a RelativeLayout.
   */
  @NonNull
  public final LinearLayout rlFlashSaleRightPromPrice;

  /**
   * Of the day, hour, minutes and second TextViews, only the first three have a paired unit field;
   * tvSecond has none in this binding.
   */
  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvFlashSaleLabel;

  @NonNull
  public final TextView tvFlashSaleLeftPromPrice;

  @NonNull
  public final TextView tvFlashSaleRightPromPrice;

  @NonNull
  public final TextView tvFlashSaleSubTitle;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvMinutesUnit;

  @NonNull
  public final TextView tvSecond;

  /**
   * Private, so instances come only from bind, which passes every view non-null. The parameter
   * order must match the argument order in bind's constructor call, and since many neighbouring
   * parameters share a type, a swapped pair would still compile.
   */
  private CmsChipAreaThreeFlashSaleItemBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull ImageView ivFlashSaleBg, @NonNull ImageView ivFlashSaleLeftPromUnit,
      @NonNull EasyImageView ivFlashSaleLeftPromotionPicture, @NonNull ImageView ivFlashSaleLogo,
      @NonNull ImageView ivFlashSaleRightPromUnit,
      @NonNull EasyImageView ivFlashSaleRightPromotionPicture,
      @NonNull ImageView ivLeftMarketingPriceFlag, @NonNull ImageView ivRightMarketingPriceFlag,
      @NonNull LinearLayout llFromTheStartOrEnd, @NonNull RelativeLayout rlFlashSaleLeftItem,
      @NonNull RelativeLayout rlFlashSaleLeftPrice, @NonNull LinearLayout rlFlashSaleLeftPromPrice,
      @NonNull RelativeLayout rlFlashSaleRightItem, @NonNull RelativeLayout rlFlashSaleRightPrice,
      @NonNull LinearLayout rlFlashSaleRightPromPrice, @NonNull TextView tvDay,
      @NonNull TextView tvDayUnit, @NonNull TextView tvFlashSaleLabel,
      @NonNull TextView tvFlashSaleLeftPromPrice, @NonNull TextView tvFlashSaleRightPromPrice,
      @NonNull TextView tvFlashSaleSubTitle, @NonNull TextView tvHour,
      @NonNull TextView tvHourUnit, @NonNull TextView tvMinutes, @NonNull TextView tvMinutesUnit,
      @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.ivFlashSaleBg = ivFlashSaleBg;
    this.ivFlashSaleLeftPromUnit = ivFlashSaleLeftPromUnit;
    this.ivFlashSaleLeftPromotionPicture = ivFlashSaleLeftPromotionPicture;
    this.ivFlashSaleLogo = ivFlashSaleLogo;
    this.ivFlashSaleRightPromUnit = ivFlashSaleRightPromUnit;
    this.ivFlashSaleRightPromotionPicture = ivFlashSaleRightPromotionPicture;
    this.ivLeftMarketingPriceFlag = ivLeftMarketingPriceFlag;
    this.ivRightMarketingPriceFlag = ivRightMarketingPriceFlag;
    this.llFromTheStartOrEnd = llFromTheStartOrEnd;
    this.rlFlashSaleLeftItem = rlFlashSaleLeftItem;
    this.rlFlashSaleLeftPrice = rlFlashSaleLeftPrice;
    this.rlFlashSaleLeftPromPrice = rlFlashSaleLeftPromPrice;
    this.rlFlashSaleRightItem = rlFlashSaleRightItem;
    this.rlFlashSaleRightPrice = rlFlashSaleRightPrice;
    this.rlFlashSaleRightPromPrice = rlFlashSaleRightPromPrice;
    this.tvDay = tvDay;
    this.tvDayUnit = tvDayUnit;
    this.tvFlashSaleLabel = tvFlashSaleLabel;
    this.tvFlashSaleLeftPromPrice = tvFlashSaleLeftPromPrice;
    this.tvFlashSaleRightPromPrice = tvFlashSaleRightPromPrice;
    this.tvFlashSaleSubTitle = tvFlashSaleSubTitle;
    this.tvHour = tvHour;
    this.tvHourUnit = tvHourUnit;
    this.tvMinutes = tvMinutes;
    this.tvMinutesUnit = tvMinutesUnit;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    // Returns the same instance that was given to bind, so getRoot() is identical to that View.
    return rootView;
  }

  @NonNull
  public static CmsChipAreaThreeFlashSaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the view is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsChipAreaThreeFlashSaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the root is added afterwards
    // by addView, so it is added exactly once and still gets parent's layout params.
    View root = inflater.inflate(R.layout.cms_chip_area_three_flash_sale_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsChipAreaThreeFlashSaleItemBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with id holding that child's id.
    int id;
    // Every lookup assigns id first, so a break leaves id on the view just searched. The 26 checks
    // run in field order, and only a hit on all of them reaches the return.
    missingId: {
      id = R.id.iv_flash_sale_bg;
      // findChildViewById searches the children of rootView and not rootView itself, so the root's
      // own id never satisfies a lookup. If rootView is not a ViewGroup, this first search finds
      // nothing and iv_flash_sale_bg is the one reported.
      ImageView ivFlashSaleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashSaleBg == null) {
        break missingId;
      }

      id = R.id.iv_flash_sale_left_prom_unit;
      ImageView ivFlashSaleLeftPromUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashSaleLeftPromUnit == null) {
        break missingId;
      }

      id = R.id.iv_flash_sale_left_promotion_picture;
      EasyImageView ivFlashSaleLeftPromotionPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashSaleLeftPromotionPicture == null) {
        break missingId;
      }

      id = R.id.iv_flash_sale_logo;
      ImageView ivFlashSaleLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashSaleLogo == null) {
        break missingId;
      }

      id = R.id.iv_flash_sale_right_prom_unit;
      ImageView ivFlashSaleRightPromUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashSaleRightPromUnit == null) {
        break missingId;
      }

      id = R.id.iv_flash_sale_right_promotion_picture;
      EasyImageView ivFlashSaleRightPromotionPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashSaleRightPromotionPicture == null) {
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

      id = R.id.ll_from_the_start_or_end;
      LinearLayout llFromTheStartOrEnd = ViewBindings.findChildViewById(rootView, id);
      if (llFromTheStartOrEnd == null) {
        break missingId;
      }

      id = R.id.rl_flash_sale_left_item;
      RelativeLayout rlFlashSaleLeftItem = ViewBindings.findChildViewById(rootView, id);
      if (rlFlashSaleLeftItem == null) {
        break missingId;
      }

      id = R.id.rl_flash_sale_left_price;
      RelativeLayout rlFlashSaleLeftPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlFlashSaleLeftPrice == null) {
        break missingId;
      }

      // Looked up as LinearLayout. The match is cast to the declared type on assignment, so a
      // different element type under this id fails with ClassCastException rather than the
      // missing-view error.
      id = R.id.rl_flash_sale_left_prom_price;
      LinearLayout rlFlashSaleLeftPromPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlFlashSaleLeftPromPrice == null) {
        break missingId;
      }

      id = R.id.rl_flash_sale_right_item;
      RelativeLayout rlFlashSaleRightItem = ViewBindings.findChildViewById(rootView, id);
      if (rlFlashSaleRightItem == null) {
        break missingId;
      }

      id = R.id.rl_flash_sale_right_price;
      RelativeLayout rlFlashSaleRightPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlFlashSaleRightPrice == null) {
        break missingId;
      }

      id = R.id.rl_flash_sale_right_prom_price;
      LinearLayout rlFlashSaleRightPromPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlFlashSaleRightPromPrice == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_unit;
      TextView tvDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_flash_sale_label;
      TextView tvFlashSaleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashSaleLabel == null) {
        break missingId;
      }

      id = R.id.tv_flash_sale_left_prom_price;
      TextView tvFlashSaleLeftPromPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashSaleLeftPromPrice == null) {
        break missingId;
      }

      id = R.id.tv_flash_sale_right_prom_price;
      TextView tvFlashSaleRightPromPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashSaleRightPromPrice == null) {
        break missingId;
      }

      id = R.id.tv_flash_sale_sub_title;
      TextView tvFlashSaleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashSaleSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_hour_unit;
      TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_minutes_unit;
      TextView tvMinutesUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesUnit == null) {
        break missingId;
      }

      // Last check: tv_second is searched only when all 25 earlier views were found. If both
      // tv_day and tv_second are absent, only tv_day is reported.
      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // rootView must itself be an EasyRelativeLayout, or this cast throws ClassCastException even
      // after every child was found.
      return new CmsChipAreaThreeFlashSaleItemBinding((EasyRelativeLayout) rootView, ivFlashSaleBg,
          ivFlashSaleLeftPromUnit, ivFlashSaleLeftPromotionPicture, ivFlashSaleLogo,
          ivFlashSaleRightPromUnit, ivFlashSaleRightPromotionPicture, ivLeftMarketingPriceFlag,
          ivRightMarketingPriceFlag, llFromTheStartOrEnd, rlFlashSaleLeftItem,
          rlFlashSaleLeftPrice, rlFlashSaleLeftPromPrice, rlFlashSaleRightItem,
          rlFlashSaleRightPrice, rlFlashSaleRightPromPrice, tvDay, tvDayUnit, tvFlashSaleLabel,
          tvFlashSaleLeftPromPrice, tvFlashSaleRightPromPrice, tvFlashSaleSubTitle, tvHour,
          tvHourUnit, tvMinutes, tvMinutesUnit, tvSecond);
    }
    // Reached only through a break. getResourceName expands the stored numeric id into its full
    // resource name for the exception message, which therefore names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
