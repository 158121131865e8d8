/*
 * Binds the views of the two-tile item layout to typed fields so callers can reach each price,
 * logo, title and countdown view directly. Either inflate overload builds the layout and hands its
 * root to bind, or a caller passes an already inflated root to bind. bind looks up each required
 * child by id in a fixed order and returns an instance only when all of them are found. The first
 * missing view stops the lookups and raises an exception naming its id. Every instance therefore
 * holds a non-null reference for every field.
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

public final class CmsComponentTilesSpanTwoItemBinding implements ViewBinding {
  /**
   * Same object as llContainer, because bind uses the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CmsExclusivePriceView exclusivePrice1;

  @NonNull
  public final CmsExclusivePriceView exclusivePrice2;

  @NonNull
  public final ImageView ivFirstPrice;

  @NonNull
  public final ImageView ivLogoFirst;

  @NonNull
  public final ImageView ivLogoSecond;

  @NonNull
  public final ImageView ivSecondPrice;

  @NonNull
  public final AppCompatImageView ivSoft;

  /**
   * Not looked up by id: bind casts the root view itself to LinearLayout and stores it here and in
   * rootView.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final ConstraintLayout llFirstPrice;

  @NonNull
  public final ConstraintLayout llSecondPrice;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final CmsMarkingPriceView markingPrice1;

  @NonNull
  public final CmsMarkingPriceView markingPrice2;

  @NonNull
  public final CmsCountDownTextView tvCountDown;

  @NonNull
  public final TextView tvFirstPrice;

  @NonNull
  public final TextView tvSecondPrice;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView viewSoftFirst;

  @NonNull
  public final ImageView viewSoftSecond;

  /**
   * Private so that bind is the only way to build an instance, which guarantees that every field
   * has passed its null check.
   */
  private CmsComponentTilesSpanTwoItemBinding(@NonNull LinearLayout rootView,
      @NonNull CmsExclusivePriceView exclusivePrice1, @NonNull CmsExclusivePriceView exclusivePrice2,
      @NonNull ImageView ivFirstPrice, @NonNull ImageView ivLogoFirst,
      @NonNull ImageView ivLogoSecond, @NonNull ImageView ivSecondPrice,
      @NonNull AppCompatImageView ivSoft, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llCountDown, @NonNull ConstraintLayout llFirstPrice,
      @NonNull ConstraintLayout llSecondPrice, @NonNull LinearLayout llTime,
      @NonNull CmsMarkingPriceView markingPrice1, @NonNull CmsMarkingPriceView markingPrice2,
      @NonNull CmsCountDownTextView tvCountDown, @NonNull TextView tvFirstPrice,
      @NonNull TextView tvSecondPrice, @NonNull TextView tvSubTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull ImageView viewSoftFirst,
      @NonNull ImageView viewSoftSecond) {
    this.rootView = rootView;
    this.exclusivePrice1 = exclusivePrice1;
    this.exclusivePrice2 = exclusivePrice2;
    this.ivFirstPrice = ivFirstPrice;
    this.ivLogoFirst = ivLogoFirst;
    this.ivLogoSecond = ivLogoSecond;
    this.ivSecondPrice = ivSecondPrice;
    this.ivSoft = ivSoft;
    this.llContainer = llContainer;
    this.llCountDown = llCountDown;
    this.llFirstPrice = llFirstPrice;
    this.llSecondPrice = llSecondPrice;
    this.llTime = llTime;
    this.markingPrice1 = markingPrice1;
    this.markingPrice2 = markingPrice2;
    this.tvCountDown = tvCountDown;
    this.tvFirstPrice = tvFirstPrice;
    this.tvSecondPrice = tvSecondPrice;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewSoftFirst = viewSoftFirst;
    this.viewSoftSecond = viewSoftSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated root, which is the same LinearLayout as llContainer.
    return rootView;
  }

  @NonNull
  public static CmsComponentTilesSpanTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached, so the
    // caller must add it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentTilesSpanTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, while the
    // parent still supplies layout params; attaching is done by hand below. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.cms_component_tiles_span_two_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound only after any attach, so a missing view fails after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static CmsComponentTilesSpanTwoItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any break leaves this block and falls through to the exception below; the block completes
    // only by returning a fully bound instance.
    missingId: {
      id = R.id.exclusive_price1;
      // The target type is inferred from the variable, so a view whose id matches but whose class
      // differs fails with a ClassCastException rather than the missing-view exception.
      CmsExclusivePriceView exclusivePrice1 = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePrice1 == null) {
        break missingId;
      }

      id = R.id.exclusive_price2;
      CmsExclusivePriceView exclusivePrice2 = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePrice2 == null) {
        break missingId;
      }

      id = R.id.iv_first_price;
      ImageView ivFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstPrice == null) {
        break missingId;
      }

      id = R.id.iv_logo_first;
      ImageView ivLogoFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoFirst == null) {
        break missingId;
      }

      id = R.id.iv_logo_second;
      ImageView ivLogoSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSecond == null) {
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

      // The cast throws a ClassCastException if the layout root is not a LinearLayout; it needs no
      // null check because rootView is the argument itself.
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

      id = R.id.ll_second_price;
      ConstraintLayout llSecondPrice = ViewBindings.findChildViewById(rootView, id);
      if (llSecondPrice == null) {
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

      id = R.id.view_soft_second;
      ImageView viewSoftSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSoftSecond == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if exclusive_price1 is found but
      // exclusive_price2 is not, id still holds R.id.exclusive_price2 when the block is left.
      return new CmsComponentTilesSpanTwoItemBinding((LinearLayout) rootView, exclusivePrice1,
          exclusivePrice2, ivFirstPrice, ivLogoFirst, ivLogoSecond, ivSecondPrice, ivSoft,
          llContainer, llCountDown, llFirstPrice, llSecondPrice, llTime, markingPrice1,
          markingPrice2, tvCountDown, tvFirstPrice, tvSecondPrice, tvSubTitle, tvTime, tvTitle,
          viewSoftFirst, viewSoftSecond);
    }
    // getResourceName turns the stored int id into its full resource name for the message; it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
