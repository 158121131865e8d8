/*
 * Holds typed references to the views with ids in the cms_component_tiles_span_one_item layout,
 * which has a LinearLayout root and four numbered sets of price views plus title, subtitle, time
 * and countdown views. inflate builds the tree from that layout and hands the root to bind. bind
 * resolves each id in a fixed order and either returns a fully populated binding or throws for the
 * first absent id. Callers read the public final fields after that. Each inflate or bind call
 * returns a new instance, and no other state is kept.
 */
package com.alvito.cms.components.databinding;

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

import com.alvito.cms.components.R;
import com.alvito.cms.components.widgets.CmsCountDownTextView;
import com.alvito.cms.components.widgets.CmsExclusivePriceView;
import com.alvito.cms.components.widgets.CmsMarkingPriceView;

public final class CmsComponentTilesSpanOneItemBinding implements ViewBinding {
  /**
   * This is the layout's root; bind requires it to be a LinearLayout, and llContainer refers to
   * this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The exclusivePrice, markingPrice, ll*Price, iv*Price, tv*Price, ivLogo* and viewSoft* fields
   * each come in sets of four. Every field is resolved by its own id, so code that loops over the
   * four sets must map each index to a field by hand.
   */
  @NonNull
  public final CmsExclusivePriceView exclusivePrice1;

  @NonNull
  public final CmsExclusivePriceView exclusivePrice2;

  @NonNull
  public final CmsExclusivePriceView exclusivePrice3;

  @NonNull
  public final CmsExclusivePriceView exclusivePrice4;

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
   * Unlike the other image fields, this one is typed as AppCompatImageView. The view under iv_soft
   * must therefore be that class or a subclass, or bind fails with ClassCastException instead of
   * the missing-view exception.
   */
  @NonNull
  public final AppCompatImageView ivSoft;

  @NonNull
  public final ImageView ivThirdPrice;

  /**
   * This field is not looked up by id: bind sets it to the root cast to LinearLayout, so it is the
   * same object that getRoot returns.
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
  public final CmsMarkingPriceView markingPrice1;

  @NonNull
  public final CmsMarkingPriceView markingPrice2;

  @NonNull
  public final CmsMarkingPriceView markingPrice3;

  @NonNull
  public final CmsMarkingPriceView markingPrice4;

  /**
   * The view under tv_count_down must be a CmsCountDownTextView, since bind casts the lookup
   * result to that type.
   */
  @NonNull
  public final CmsCountDownTextView tvCountDown;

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

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * The parameters follow the same order as the field declarations.
   */
  private CmsComponentTilesSpanOneItemBinding(@NonNull LinearLayout rootView,
      @NonNull CmsExclusivePriceView exclusivePrice1,
      @NonNull CmsExclusivePriceView exclusivePrice2,
      @NonNull CmsExclusivePriceView exclusivePrice3,
      @NonNull CmsExclusivePriceView exclusivePrice4, @NonNull ImageView ivFirstPrice,
      @NonNull ImageView ivForthPrice, @NonNull ImageView ivLogoFirst,
      @NonNull ImageView ivLogoForth, @NonNull ImageView ivLogoSecond,
      @NonNull ImageView ivLogoThird, @NonNull ImageView ivSecondPrice,
      @NonNull AppCompatImageView ivSoft, @NonNull ImageView ivThirdPrice,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llCountDown,
      @NonNull ConstraintLayout llFirstPrice, @NonNull ConstraintLayout llForthPrice,
      @NonNull ConstraintLayout llSecondPrice, @NonNull ConstraintLayout llThirdPrice,
      @NonNull LinearLayout llTime, @NonNull CmsMarkingPriceView markingPrice1,
      @NonNull CmsMarkingPriceView markingPrice2, @NonNull CmsMarkingPriceView markingPrice3,
      @NonNull CmsMarkingPriceView markingPrice4, @NonNull CmsCountDownTextView tvCountDown,
      @NonNull TextView tvFirstPrice, @NonNull TextView tvForthPrice,
      @NonNull TextView tvSecondPrice, @NonNull TextView tvSubTitle, @NonNull TextView tvThirdPrice,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull ImageView viewSoftFirst,
      @NonNull ImageView viewSoftForth, @NonNull ImageView viewSoftSecond,
      @NonNull ImageView viewSoftThird) {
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
   * Returns the same LinearLayout object as llContainer.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentTilesSpanOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the view is added to it by hand
   * after inflating.
   */
  @NonNull
  public static CmsComponentTilesSpanOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent, so bind always receives the
    // LinearLayout. parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.cms_component_tiles_span_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentTilesSpanOneItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so that after a break the id names the view
      // that was not found. findChildViewById searches the root's descendants, and its result is
      // cast to the local variable's type.
      id = R.id.exclusive_price1;
      CmsExclusivePriceView exclusivePrice1 = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePrice1 == null) {
        break missingId;
      }

      id = R.id.exclusive_price2;
      CmsExclusivePriceView exclusivePrice2 = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePrice2 == null) {
        break missingId;
      }

      id = R.id.exclusive_price3;
      CmsExclusivePriceView exclusivePrice3 = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePrice3 == null) {
        break missingId;
      }

      id = R.id.exclusive_price4;
      CmsExclusivePriceView exclusivePrice4 = ViewBindings.findChildViewById(rootView, id);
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

      // The result is cast to AppCompatImageView. A plain ImageView under this id therefore throws
      // ClassCastException here rather than taking the break path.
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

      // This view is taken from the root rather than looked up, so it cannot be missing and needs
      // no break. If the root is not a LinearLayout, this cast throws ClassCastException before
      // the remaining ids are checked.
      LinearLayout llContainer = (LinearLayout) rootView;

      // The lookups run roughly in alphabetical order of field name, and that order decides which
      // id is reported when several are missing. For example, with both tv_time and tv_title
      // absent, tv_time is named, because it is checked first.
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
      CmsMarkingPriceView markingPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (markingPrice1 == null) {
        break missingId;
      }

      id = R.id.marking_price2;
      CmsMarkingPriceView markingPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (markingPrice2 == null) {
        break missingId;
      }

      id = R.id.marking_price3;
      CmsMarkingPriceView markingPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (markingPrice3 == null) {
        break missingId;
      }

      id = R.id.marking_price4;
      CmsMarkingPriceView markingPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (markingPrice4 == null) {
        break missingId;
      }

      // A view under tv_count_down of any class other than CmsCountDownTextView throws
      // ClassCastException at this assignment.
      id = R.id.tv_count_down;
      CmsCountDownTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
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

      // This is the last lookup. Reaching the return below means all 35 id lookups have succeeded,
      // which together with llContainer gives the 36 non-root fields.
      id = R.id.view_soft_third;
      ImageView viewSoftThird = ViewBindings.findChildViewById(rootView, id);
      if (viewSoftThird == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Many neighbouring
      // parameters share a type, such as the four ImageView logos, so a swap would still compile
      // but bind the wrong view to a field.
      return new CmsComponentTilesSpanOneItemBinding((LinearLayout) rootView,
          exclusivePrice1, exclusivePrice2, exclusivePrice3, exclusivePrice4, ivFirstPrice,
          ivForthPrice, ivLogoFirst, ivLogoForth, ivLogoSecond, ivLogoThird, ivSecondPrice,
          ivSoft, ivThirdPrice, llContainer, llCountDown, llFirstPrice, llForthPrice,
          llSecondPrice, llThirdPrice, llTime, markingPrice1, markingPrice2, markingPrice3,
          markingPrice4, tvCountDown, tvFirstPrice, tvForthPrice, tvSecondPrice, tvSubTitle,
          tvThirdPrice, tvTime, tvTitle, viewSoftFirst, viewSoftForth, viewSoftSecond,
          viewSoftThird);
    }
    // Only reached through a break, with id holding the first absent view's id. getResourceName
    // gives the package:type/entry form; for example, an absent tv_title yields a message ending
    // in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that catch other exception types will not
    // intercept a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
