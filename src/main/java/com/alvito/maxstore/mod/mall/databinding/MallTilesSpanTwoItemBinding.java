/*
 * Wraps one inflated tile layout and holds typed references to its two price blocks, logos,
 * countdown row, time row, titles and image views, so callers need not look each one up. Both
 * inflate overloads inflate the layout detached, add it to the parent only on request, and hand
 * the root to bind. bind resolves every required child by id and throws if any is absent. The root
 * must be a LinearLayout; it is returned by getRoot and also exposed as llContainer. Every field
 * is final, so a binding stays tied to the one view tree it was built from.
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
 * Instances come only from bind, either through an inflate overload or by a direct bind call on an
 * already inflated view, because the constructor is private.
 */
public final class MallTilesSpanTwoItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; llContainer refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExclusivePriceView exclusivePrice1;

  @NonNull
  public final ExclusivePriceView exclusivePrice2;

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
   * Not looked up by id: bind fills it by casting the root view, so it and getRoot return the same
   * LinearLayout.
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
  public final MarkingPriceView markingPrice1;

  @NonNull
  public final MarkingPriceView markingPrice2;

  @NonNull
  public final CountDownTextView tvCountDown;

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
   * Private, so every instance passes through bind's null checks; each argument is stored
   * unchanged and none is checked again here.
   */
  private MallTilesSpanTwoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExclusivePriceView exclusivePrice1, @NonNull ExclusivePriceView exclusivePrice2,
      @NonNull ImageView ivFirstPrice, @NonNull ImageView ivLogoFirst,
      @NonNull ImageView ivLogoSecond, @NonNull ImageView ivSecondPrice,
      @NonNull AppCompatImageView ivSoft, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llCountDown, @NonNull ConstraintLayout llFirstPrice,
      @NonNull ConstraintLayout llSecondPrice, @NonNull LinearLayout llTime,
      @NonNull MarkingPriceView markingPrice1, @NonNull MarkingPriceView markingPrice2,
      @NonNull CountDownTextView tvCountDown, @NonNull TextView tvFirstPrice,
      @NonNull TextView tvSecondPrice, @NonNull TextView tvSubTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull ImageView viewSoftFirst, @NonNull ImageView viewSoftSecond) {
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
    return rootView;
  }

  @NonNull
  public static MallTilesSpanTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallTilesSpanTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater still uses parent to
    // build LayoutParams while the addView below handles attachment; a true attachToParent
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.mall_tiles_span_two_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required child views of rootView in a fixed order and builds the binding only if
   * all of them are found; rootView must be a LinearLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static MallTilesSpanTwoItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the missing view:
      // if iv_soft is absent, the six earlier lookups succeed, id holds R.id.iv_soft at the break,
      // and the exception names that resource.
      id = R.id.exclusive_price1;
      ExclusivePriceView exclusivePrice1 = ViewBindings.findChildViewById(rootView, id);
      if (exclusivePrice1 == null) {
        break missingId;
      }

      id = R.id.exclusive_price2;
      ExclusivePriceView exclusivePrice2 = ViewBindings.findChildViewById(rootView, id);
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

      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, so
      // this entry is taken from rootView directly and has no null check.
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
      MarkingPriceView markingPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (markingPrice1 == null) {
        break missingId;
      }

      id = R.id.marking_price2;
      MarkingPriceView markingPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (markingPrice2 == null) {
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

      // Reached only when every lookup above returned non-null; the root is passed both as
      // rootView and as llContainer.
      return new MallTilesSpanTwoItemBinding((LinearLayout) rootView, exclusivePrice1,
          exclusivePrice2, ivFirstPrice, ivLogoFirst, ivLogoSecond, ivSecondPrice, ivSoft,
          llContainer, llCountDown, llFirstPrice, llSecondPrice, llTime, markingPrice1,
          markingPrice2, tvCountDown, tvFirstPrice, tvSecondPrice, tvSubTitle, tvTime, tvTitle,
          viewSoftFirst, viewSoftSecond);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // (package, type and entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout that lacks any required view fails at bind
    // time instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
