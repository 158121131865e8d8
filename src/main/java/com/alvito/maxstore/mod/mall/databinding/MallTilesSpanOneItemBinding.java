/*
 * Binds the views of the mall_tiles_span_one_item layout to typed fields so callers can use them
 * without repeated lookups. The two inflate overloads build the view tree from that layout and
 * pass its root to bind. bind searches the root for each required child ID in a fixed order and
 * stops at the first one that is absent. Only when every lookup succeeds does bind call the
 * private constructor, which stores the root and all found views in final fields. After that the
 * binding holds fixed references: getRoot returns the root, and the public fields expose the
 * children, grouped into four parallel sets of price views with the suffixes
 * First/Second/Third/Forth or 1 to 4.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.alvito.maxstore.mod.mall.view.CountDownTextView;
import com.alvito.maxstore.mod.mall.view.ExclusivePriceView;
import com.alvito.maxstore.mod.mall.view.MarkingPriceView;

/**
 * Instances can only come from inflate or bind, because the constructor is private, so every field
 * has passed the missing-view check.
 */
public final class MallTilesSpanOneItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object it also stores in llContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ExclusivePriceView slots 1 to 4 line up with markingPrice1 to 4 and with the
   * First/Second/Third/Forth image, text and layout fields; each numbered group is looked up
   * separately, so a layout missing any one slot fails the whole bind.
   */
  @NonNull
  public final ExclusivePriceView exclusivePrice1;

  @NonNull
  public final ExclusivePriceView exclusivePrice2;

  @NonNull
  public final ExclusivePriceView exclusivePrice3;

  @NonNull
  public final ExclusivePriceView exclusivePrice4;

  @NonNull
  public final ImageView ivFirstPrice;

  @NonNull
  public final ImageView ivForthPrice;

  @NonNull
  public final ImageView ivLogoFirst;

  @NonNull
  public final ImageView ivLogoForth;

  @NonNull
  public final ImageView ivLogoSecond;

  @NonNull
  public final ImageView ivLogoThird;

  @NonNull
  public final ImageView ivSecondPrice;

  /**
   * Typed as AppCompatImageView rather than plain ImageView, so the layout element with ID iv_soft
   * must be that class or a subclass, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final AppCompatImageView ivSoft;

  @NonNull
  public final ImageView ivThirdPrice;

  /**
   * Unlike the other fields this is not found by ID; bind casts the root view itself, so it is the
   * same object as rootView.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final ConstraintLayout llFirstPrice;

  @NonNull
  public final ConstraintLayout llForthPrice;

  @NonNull
  public final ConstraintLayout llSecondPrice;

  @NonNull
  public final ConstraintLayout llThirdPrice;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final MarkingPriceView markingPrice1;

  @NonNull
  public final MarkingPriceView markingPrice2;

  @NonNull
  public final MarkingPriceView markingPrice3;

  @NonNull
  public final MarkingPriceView markingPrice4;

  /**
   * A CountDownTextView from the same package as the price views; bind accepts only a view of that
   * type under ID tv_count_down.
   */
  @NonNull
  public final CountDownTextView tvCountDown;

  @NonNull
  public final TextView tvFirstPrice;

  @NonNull
  public final TextView tvForthPrice;

  @NonNull
  public final TextView tvSecondPrice;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvThirdPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView viewSoftFirst;

  @NonNull
  public final ImageView viewSoftForth;

  @NonNull
  public final ImageView viewSoftSecond;

  @NonNull
  public final ImageView viewSoftThird;

  private MallTilesSpanOneItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExclusivePriceView exclusivePrice1, @NonNull ExclusivePriceView exclusivePrice2,
      @NonNull ExclusivePriceView exclusivePrice3, @NonNull ExclusivePriceView exclusivePrice4,
      @NonNull ImageView ivFirstPrice, @NonNull ImageView ivForthPrice,
      @NonNull ImageView ivLogoFirst, @NonNull ImageView ivLogoForth,
      @NonNull ImageView ivLogoSecond, @NonNull ImageView ivLogoThird,
      @NonNull ImageView ivSecondPrice, @NonNull AppCompatImageView ivSoft,
      @NonNull ImageView ivThirdPrice, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llCountDown, @NonNull ConstraintLayout llFirstPrice,
      @NonNull ConstraintLayout llForthPrice, @NonNull ConstraintLayout llSecondPrice,
      @NonNull ConstraintLayout llThirdPrice, @NonNull LinearLayout llTime,
      @NonNull MarkingPriceView markingPrice1, @NonNull MarkingPriceView markingPrice2,
      @NonNull MarkingPriceView markingPrice3, @NonNull MarkingPriceView markingPrice4,
      @NonNull CountDownTextView tvCountDown, @NonNull TextView tvFirstPrice,
      @NonNull TextView tvForthPrice, @NonNull TextView tvSecondPrice, @NonNull TextView tvSubTitle,
      @NonNull TextView tvThirdPrice, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull ImageView viewSoftFirst, @NonNull ImageView viewSoftForth,
      @NonNull ImageView viewSoftSecond, @NonNull ImageView viewSoftThird) {
    this.rootView = rootView;
    this.exclusivePrice1 = exclusivePrice1;
    this.exclusivePrice2 = exclusivePrice2;
    this.exclusivePrice3 = exclusivePrice3;
    this.exclusivePrice4 = exclusivePrice4;
    this.ivFirstPrice = ivFirstPrice;
    this.ivForthPrice = ivForthPrice;
    this.ivLogoFirst = ivLogoFirst;
    this.ivLogoForth = ivLogoForth;
    this.ivLogoSecond = ivLogoSecond;
    this.ivLogoThird = ivLogoThird;
    this.ivSecondPrice = ivSecondPrice;
    this.ivSoft = ivSoft;
    this.ivThirdPrice = ivThirdPrice;
    this.llContainer = llContainer;
    this.llCountDown = llCountDown;
    this.llFirstPrice = llFirstPrice;
    this.llForthPrice = llForthPrice;
    this.llSecondPrice = llSecondPrice;
    this.llThirdPrice = llThirdPrice;
    this.llTime = llTime;
    this.markingPrice1 = markingPrice1;
    this.markingPrice2 = markingPrice2;
    this.markingPrice3 = markingPrice3;
    this.markingPrice4 = markingPrice4;
    this.tvCountDown = tvCountDown;
    this.tvFirstPrice = tvFirstPrice;
    this.tvForthPrice = tvForthPrice;
    this.tvSecondPrice = tvSecondPrice;
    this.tvSubTitle = tvSubTitle;
    this.tvThirdPrice = tvThirdPrice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewSoftFirst = viewSoftFirst;
    this.viewSoftForth = viewSoftForth;
    this.viewSoftSecond = viewSoftSecond;
    this.viewSoftThird = viewSoftThird;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower LinearLayout type; this works because bind
   * casts the root to LinearLayout before construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the layout root gets no LayoutParams from a
   * container; the caller must add the root somewhere before it is shown.
   */
  @NonNull
  public static MallTilesSpanOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException after inflation has already run.
   */
  @NonNull
  public static MallTilesSpanOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent while still returning the inflated root rather than the parent. With true,
    // inflate would return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.mall_tiles_span_one_item, parent, false);
    // Attaching by hand after inflation keeps the returned root the inflated view in both cases.
    // It also means a parent passed with false only supplies layout parameters and is never
    // changed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout, since it is cast for llContainer and for the
   * constructor; any other root type throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static MallTilesSpanOneItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the first missing
    // view for the error message.
    int id;
    // A labeled block acts as a single exit: any failed lookup breaks out to the throw below, and
    // only the path that gets through all lookups returns.
    missingId: {
      id = R.id.exclusive_price1;
      // findChildViewById searches rootView's descendants for the ID and returns null if none
      // matches, which triggers the break.
      ExclusivePriceView exclusivePrice1 = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePrice1 == null) {
        break missingId;
      }

      id = R.id.exclusive_price2;
      ExclusivePriceView exclusivePrice2 = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePrice2 == null) {
        break missingId;
      }

      id = R.id.exclusive_price3;
      ExclusivePriceView exclusivePrice3 = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePrice3 == null) {
        break missingId;
      }

      id = R.id.exclusive_price4;
      ExclusivePriceView exclusivePrice4 = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePrice4 == null) {
        break missingId;
      }

      id = R.id.iv_first_price;
      ImageView ivFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstPrice == null) {
        break missingId;
      }

      id = R.id.iv_forth_price;
      ImageView ivForthPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivForthPrice == null) {
        break missingId;
      }

      id = R.id.iv_logo_first;
      ImageView ivLogoFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoFirst == null) {
        break missingId;
      }

      id = R.id.iv_logo_forth;
      ImageView ivLogoForth = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoForth == null) {
        break missingId;
      }

      id = R.id.iv_logo_second;
      ImageView ivLogoSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSecond == null) {
        break missingId;
      }

      id = R.id.iv_logo_third;
      ImageView ivLogoThird = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoThird == null) {
        break missingId;
      }

      id = R.id.iv_second_price;
      ImageView ivSecondPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondPrice == null) {
        break missingId;
      }

      id = R.id.iv_soft;
      AppCompatImageView ivSoft = ViewBindings.findChildViewById(rootView, id);
      if (ivSoft == null) {
        break missingId;
      }

      id = R.id.iv_third_price;
      ImageView ivThirdPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdPrice == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is reused directly, so this step cannot break
      // out of the block.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.ll_first_price;
      ConstraintLayout llFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (llFirstPrice == null) {
        break missingId;
      }

      id = R.id.ll_forth_price;
      ConstraintLayout llForthPrice = ViewBindings.findChildViewById(rootView, id);
      if (llForthPrice == null) {
        break missingId;
      }

      id = R.id.ll_second_price;
      ConstraintLayout llSecondPrice = ViewBindings.findChildViewById(rootView, id);
      if (llSecondPrice == null) {
        break missingId;
      }

      id = R.id.ll_third_price;
      ConstraintLayout llThirdPrice = ViewBindings.findChildViewById(rootView, id);
      if (llThirdPrice == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.marking_price1;
      MarkingPriceView markingPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (markingPrice1 == null) {
        break missingId;
      }

      id = R.id.marking_price2;
      MarkingPriceView markingPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (markingPrice2 == null) {
        break missingId;
      }

      id = R.id.marking_price3;
      MarkingPriceView markingPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (markingPrice3 == null) {
        break missingId;
      }

      id = R.id.marking_price4;
      MarkingPriceView markingPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (markingPrice4 == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      CountDownTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_first_price;
      TextView tvFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPrice == null) {
        break missingId;
      }

      id = R.id.tv_forth_price;
      TextView tvForthPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvForthPrice == null) {
        break missingId;
      }

      id = R.id.tv_second_price;
      TextView tvSecondPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_third_price;
      TextView tvThirdPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_soft_first;
      ImageView viewSoftFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewSoftFirst == null) {
        break missingId;
      }

      id = R.id.view_soft_forth;
      ImageView viewSoftForth = ViewBindings.findChildViewById(rootView, id);
      if (viewSoftForth == null) {
        break missingId;
      }

      id = R.id.view_soft_second;
      ImageView viewSoftSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSoftSecond == null) {
        break missingId;
      }

      id = R.id.view_soft_third;
      ImageView viewSoftThird = ViewBindings.findChildViewById(rootView, id);
      if (viewSoftThird == null) {
        break missingId;
      }

      // Reached only if every lookup found its view. For example, if the layout lacked iv_soft,
      // the lookups from exclusive_price1 through iv_logo_third would succeed, then id would equal
      // R.id.iv_soft and control would jump to the throw.
      return new MallTilesSpanOneItemBinding((LinearLayout) rootView, exclusivePrice1,
          exclusivePrice2, exclusivePrice3, exclusivePrice4, ivFirstPrice, ivForthPrice,
          ivLogoFirst, ivLogoForth, ivLogoSecond, ivLogoThird, ivSecondPrice, ivSoft, ivThirdPrice,
          llContainer, llCountDown, llFirstPrice, llForthPrice, llSecondPrice, llThirdPrice, llTime,
          markingPrice1, markingPrice2, markingPrice3, markingPrice4, tvCountDown, tvFirstPrice,
          tvForthPrice, tvSecondPrice, tvSubTitle, tvThirdPrice, tvTime, tvTitle, viewSoftFirst,
          viewSoftForth, viewSoftSecond, viewSoftThird);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the iv_soft case
    // yields a name ending in id/iv_soft. It throws Resources.NotFoundException if the ID has no
    // name in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding; the
    // message names only the first missing view, so views after it in lookup order are not
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
