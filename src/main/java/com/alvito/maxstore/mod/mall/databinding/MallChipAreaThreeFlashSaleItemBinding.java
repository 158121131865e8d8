/*
 * Holds typed references to the 26 child views of the mall_chip_area_three_flash_sale_item layout,
 * rooted at an EasyRelativeLayout. The views are a background, a logo, a label and a subtitle, and
 * mirrored left and right groups of item container, price containers, promotion picture, price
 * text, unit image and marketing price flag. There are also a start-or-end container, day, hour
 * and minute texts that each have a unit text, and a second text. inflate inflates the layout
 * without attaching it, adds it to the parent if asked, and hands the root to bind. bind looks up
 * every child by id in a fixed order and throws on the first missing one, so each public field is
 * non-null on any instance that exists.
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

/**
 * Instances are immutable: every field is final and is set once by the private constructor, which
 * only bind calls after all lookups have succeeded.
 */
public final class MallChipAreaThreeFlashSaleItemBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final ImageView ivFlashSaleBg;

  @NonNull
  public final ImageView ivFlashSaleLeftPromUnit;

  /**
   * The two promotion pictures are EasyImageView while the other images are plain ImageView, so
   * the layout must declare that class for these ids or bind fails with ClassCastException at
   * their lookups.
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
   * Typed LinearLayout although the neighbouring left and right price containers are
   * RelativeLayout, and the right-hand counterpart is LinearLayout as well; the field type, the
   * constructor parameter and the lookup in bind must all change together if the layout tag
   * changes.
   */
  @NonNull
  public final LinearLayout rlFlashSaleLeftPromPrice;

  @NonNull
  public final RelativeLayout rlFlashSaleRightItem;

  @NonNull
  public final RelativeLayout rlFlashSaleRightPrice;

  @NonNull
  public final LinearLayout rlFlashSaleRightPromPrice;

  /**
   * The day, hour, minute and second fields are all plain TextView, and only day, hour and minutes
   * have a matching unit field.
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
   * Arguments are matched by position, and many share the type ImageView, TextView, LinearLayout
   * or RelativeLayout. Swapping two of the same type in the call from bind still compiles but
   * binds the wrong view to a field, so the order here and in that call must stay identical.
   */
  private MallChipAreaThreeFlashSaleItemBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull ImageView ivFlashSaleBg, @NonNull ImageView ivFlashSaleLeftPromUnit,
      @NonNull EasyImageView ivFlashSaleLeftPromotionPicture, @NonNull ImageView ivFlashSaleLogo,
      @NonNull ImageView ivFlashSaleRightPromUnit,
      @NonNull EasyImageView ivFlashSaleRightPromotionPicture,
      @NonNull ImageView ivLeftMarketingPriceFlag, @NonNull ImageView ivRightMarketingPriceFlag,
      @NonNull LinearLayout llFromTheStartOrEnd, @NonNull RelativeLayout rlFlashSaleLeftItem,
      @NonNull RelativeLayout rlFlashSaleLeftPrice,
      @NonNull LinearLayout rlFlashSaleLeftPromPrice,
      @NonNull RelativeLayout rlFlashSaleRightItem,
      @NonNull RelativeLayout rlFlashSaleRightPrice,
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
    // Returns the same EasyRelativeLayout that bind cast and stored, so callers can add it to a
    // parent or use it as a list item view.
    return rootView;
  }

  @NonNull
  public static MallChipAreaThreeFlashSaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallChipAreaThreeFlashSaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so a non-null parent only supplies the
    // root's layout params. The explicit addView below attaches it, and attachToParent true with a
    // null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.mall_chip_area_three_flash_sale_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallChipAreaThreeFlashSaleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block and skips the constructor; id still holds
    // the value of the lookup that failed, which the error path turns into a name.
    missingId: {
      id = R.id.iv_flash_sale_bg;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id. A view that is found but has a different class throws
      // ClassCastException on assignment instead of taking the missing-view path.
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

      // Expects a LinearLayout for this id, not the RelativeLayout used by the left price
      // container just above.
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

      // The time views are looked up after the price views; the order only decides which id the
      // error names when several are missing, such as tv_day being reported before tv_second.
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

      // Last of the 26 lookups; passing this check means every id has resolved to a view of the
      // expected class.
      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not an EasyRelativeLayout, for
      // example a view from another layout.
      return new MallChipAreaThreeFlashSaleItemBinding((EasyRelativeLayout) rootView, ivFlashSaleBg,
          ivFlashSaleLeftPromUnit, ivFlashSaleLeftPromotionPicture, ivFlashSaleLogo,
          ivFlashSaleRightPromUnit, ivFlashSaleRightPromotionPicture, ivLeftMarketingPriceFlag,
          ivRightMarketingPriceFlag, llFromTheStartOrEnd, rlFlashSaleLeftItem,
          rlFlashSaleLeftPrice, rlFlashSaleLeftPromPrice, rlFlashSaleRightItem,
          rlFlashSaleRightPrice, rlFlashSaleRightPromPrice, tvDay, tvDayUnit, tvFlashSaleLabel,
          tvFlashSaleLeftPromPrice, tvFlashSaleRightPromPrice, tvFlashSaleSubTitle, tvHour,
          tvHourUnit, tvMinutes, tvMinutesUnit, tvSecond);
    }
    // getResourceName gives the full resource name of the failed id, so the message names the view
    // that is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
