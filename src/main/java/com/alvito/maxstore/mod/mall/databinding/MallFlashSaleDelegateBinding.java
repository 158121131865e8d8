/*
 * Binds the mall_flash_sale_delegate layout. Its EasyLinearLayout root holds a RecyclerView,
 * several LinearLayout and RelativeLayout containers, two CountDownTextView views, and two
 * parallel groups of day, hour, minute and second text views. Both inflate overloads create the
 * layout and pass its root to bind. bind looks up all twenty-eight children in a fixed order,
 * stops at the first that is absent and reports its resource name. The private constructor runs
 * only when every lookup succeeds, so each public field stays non-null for the life of the
 * binding. Writing to a view through a field changes the live tree returned by getRoot.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.alvito.maxstore.mod.mall.view.CountDownTextView;
import com.github.easyview.EasyLinearLayout;

public final class MallFlashSaleDelegateBinding implements ViewBinding {
  /**
   * Private, but getRoot exposes it typed as EasyLinearLayout, matching the cast in bind.
   */
  @NonNull
  private final EasyLinearLayout rootView;

  /**
   * Its type is TextView, so the layout must put a TextView or a subclass at R.id.arrow.
   */
  @NonNull
  public final TextView arrow;

  @NonNull
  public final AppCompatImageView ivFlashSaleTips;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llFromTheStartOrEnd;

  @NonNull
  public final LinearLayout llFromTheStartOrEndTwo;

  @NonNull
  public final RelativeLayout rlRushIn;

  @NonNull
  public final RelativeLayout rlToBegin;

  /**
   * This binding only locates the RecyclerView; it sets no adapter or layout manager, so whoever
   * holds the binding must do that.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * First field of the tvBegin group. Day, hour and minutes each have a value view and a unit
   * view, while the second has only a value view.
   */
  @NonNull
  public final TextView tvBeginDay;

  @NonNull
  public final TextView tvBeginDayUnit;

  @NonNull
  public final TextView tvBeginHour;

  @NonNull
  public final TextView tvBeginHourUnit;

  @NonNull
  public final TextView tvBeginMinutes;

  @NonNull
  public final TextView tvBeginMinutesUnit;

  @NonNull
  public final TextView tvBeginSecond;

  /**
   * First field of the tvDay group, which has the same shape as the tvBegin group: unit views for
   * day, hour and minutes, none for the second.
   */
  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayUnit;

  /**
   * Both tvFromTheStartOrEnd views use the module's CountDownTextView type, and each has its own
   * LinearLayout container field.
   */
  @NonNull
  public final CountDownTextView tvFromTheStartOrEnd;

  @NonNull
  public final CountDownTextView tvFromTheStartOrEndTwo;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvMinutesUnit;

  @NonNull
  public final TextView tvRushInTime;

  @NonNull
  public final TextView tvRushInTitle;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvToBeginTime;

  @NonNull
  public final TextView tvToBeginTitle;

  /**
   * Private, so bind is the only caller, and it calls only after confirming all twenty-eight views
   * are non-null.
   */
  private MallFlashSaleDelegateBinding(@NonNull EasyLinearLayout rootView,
      @NonNull TextView arrow, @NonNull AppCompatImageView ivFlashSaleTips,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llFromTheStartOrEnd,
      @NonNull LinearLayout llFromTheStartOrEndTwo, @NonNull RelativeLayout rlRushIn,
      @NonNull RelativeLayout rlToBegin, @NonNull RecyclerView rv, @NonNull TextView tvBeginDay,
      @NonNull TextView tvBeginDayUnit, @NonNull TextView tvBeginHour,
      @NonNull TextView tvBeginHourUnit, @NonNull TextView tvBeginMinutes,
      @NonNull TextView tvBeginMinutesUnit, @NonNull TextView tvBeginSecond, @NonNull TextView tvDay,
      @NonNull TextView tvDayUnit, @NonNull CountDownTextView tvFromTheStartOrEnd,
      @NonNull CountDownTextView tvFromTheStartOrEndTwo, @NonNull TextView tvHour,
      @NonNull TextView tvHourUnit, @NonNull TextView tvMinutes, @NonNull TextView tvMinutesUnit,
      @NonNull TextView tvRushInTime, @NonNull TextView tvRushInTitle, @NonNull TextView tvSecond,
      @NonNull TextView tvToBeginTime, @NonNull TextView tvToBeginTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.ivFlashSaleTips = ivFlashSaleTips;
    this.llEmpty = llEmpty;
    this.llFromTheStartOrEnd = llFromTheStartOrEnd;
    this.llFromTheStartOrEndTwo = llFromTheStartOrEndTwo;
    this.rlRushIn = rlRushIn;
    this.rlToBegin = rlToBegin;
    this.rv = rv;
    this.tvBeginDay = tvBeginDay;
    this.tvBeginDayUnit = tvBeginDayUnit;
    this.tvBeginHour = tvBeginHour;
    this.tvBeginHourUnit = tvBeginHourUnit;
    this.tvBeginMinutes = tvBeginMinutes;
    this.tvBeginMinutesUnit = tvBeginMinutesUnit;
    this.tvBeginSecond = tvBeginSecond;
    this.tvDay = tvDay;
    this.tvDayUnit = tvDayUnit;
    this.tvFromTheStartOrEnd = tvFromTheStartOrEnd;
    this.tvFromTheStartOrEndTwo = tvFromTheStartOrEndTwo;
    this.tvHour = tvHour;
    this.tvHourUnit = tvHourUnit;
    this.tvMinutes = tvMinutes;
    this.tvMinutesUnit = tvMinutesUnit;
    this.tvRushInTime = tvRushInTime;
    this.tvRushInTitle = tvRushInTitle;
    this.tvSecond = tvSecond;
    this.tvToBeginTime = tvToBeginTime;
    this.tvToBeginTitle = tvToBeginTitle;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallFlashSaleDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching, so the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallFlashSaleDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout root, not the parent, which is what bind must
    // receive. Any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.mall_flash_sale_delegate, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since parent is used without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallFlashSaleDelegateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Each step sets id before its lookup, so id always names the view that just failed. For
    // example, if ll_empty is absent, id equals R.id.ll_empty at the break, and the lookups from
    // ll_from_the_start_or_end onward never run.
    missingId: {
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_flash_sale_tips;
      AppCompatImageView ivFlashSaleTips = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashSaleTips == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_from_the_start_or_end;
      LinearLayout llFromTheStartOrEnd = ViewBindings.findChildViewById(rootView, id);
      if (llFromTheStartOrEnd == null) {
        break missingId;
      }

      id = R.id.ll_from_the_start_or_end_two;
      LinearLayout llFromTheStartOrEndTwo = ViewBindings.findChildViewById(rootView, id);
      if (llFromTheStartOrEndTwo == null) {
        break missingId;
      }

      id = R.id.rl_rush_in;
      RelativeLayout rlRushIn = ViewBindings.findChildViewById(rootView, id);
      if (rlRushIn == null) {
        break missingId;
      }

      id = R.id.rl_to_begin;
      RelativeLayout rlToBegin = ViewBindings.findChildViewById(rootView, id);
      if (rlToBegin == null) {
        break missingId;
      }

      id = R.id.rv;
      // findChildViewById is generic, so the declared local type is what the result is cast to. A
      // different class at R.id.rv throws ClassCastException here, not the missing-view error
      // below.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_begin_day;
      TextView tvBeginDay = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginDay == null) {
        break missingId;
      }

      id = R.id.tv_begin_day_unit;
      TextView tvBeginDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_begin_hour;
      TextView tvBeginHour = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginHour == null) {
        break missingId;
      }

      id = R.id.tv_begin_hour_unit;
      TextView tvBeginHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_begin_minutes;
      TextView tvBeginMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginMinutes == null) {
        break missingId;
      }

      id = R.id.tv_begin_minutes_unit;
      TextView tvBeginMinutesUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginMinutesUnit == null) {
        break missingId;
      }

      id = R.id.tv_begin_second;
      TextView tvBeginSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginSecond == null) {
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

      id = R.id.tv_from_the_start_or_end;
      // The same rule applies to the custom CountDownTextView: the layout must declare that class
      // here, because a plain TextView fails the cast.
      CountDownTextView tvFromTheStartOrEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTheStartOrEnd == null) {
        break missingId;
      }

      id = R.id.tv_from_the_start_or_end_two;
      CountDownTextView tvFromTheStartOrEndTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvFromTheStartOrEndTwo == null) {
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

      id = R.id.tv_rush_in_time;
      TextView tvRushInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRushInTime == null) {
        break missingId;
      }

      id = R.id.tv_rush_in_title;
      TextView tvRushInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRushInTitle == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_to_begin_time;
      TextView tvToBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvToBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_to_begin_title;
      TextView tvToBeginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToBeginTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root of another class therefore
      // passes every lookup and then fails with ClassCastException here.
      return new MallFlashSaleDelegateBinding((EasyLinearLayout) rootView, arrow, ivFlashSaleTips,
          llEmpty, llFromTheStartOrEnd, llFromTheStartOrEndTwo, rlRushIn, rlToBegin, rv,
          tvBeginDay, tvBeginDayUnit, tvBeginHour, tvBeginHourUnit, tvBeginMinutes,
          tvBeginMinutesUnit, tvBeginSecond, tvDay, tvDayUnit, tvFromTheStartOrEnd,
          tvFromTheStartOrEndTwo, tvHour, tvHourUnit, tvMinutes, tvMinutesUnit, tvRushInTime,
          tvRushInTitle, tvSecond, tvToBeginTime, tvToBeginTitle);
    }
    // The message gives the name in package:type/entry form instead of the raw integer, so the
    // failing view is readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
