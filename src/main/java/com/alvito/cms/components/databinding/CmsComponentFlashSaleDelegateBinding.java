/*
 * Binds the views of the flash-sale delegate layout into one object of typed, final references.
 * Both inflate overloads funnel into bind, which finds every required child by id in a fixed
 * order. It then builds the binding through the private constructor. If any child is absent, bind
 * throws NullPointerException naming the first missing id. Callers then reach views through the
 * public fields and the root through getRoot.
 */
package com.alvito.cms.components.databinding;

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

import com.alvito.cms.components.R;
import com.alvito.cms.components.widgets.CmsCountDownTextView;
import com.github.easyview.EasyLinearLayout;

/**
 * Instances come only from bind, so every field below is non-null once an instance exists, and
 * each view belongs to the tree under rootView.
 */
public final class CmsComponentFlashSaleDelegateBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as EasyLinearLayout rather
     * than plain View.
     */
    @NonNull
    private final EasyLinearLayout rootView;

    @NonNull
    public final RelativeLayout arrow;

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

    @NonNull
    public final RecyclerView rv;

    /**
     * The tvBegin* views and the tvDay/tvHour/tvMinutes/tvSecond views form two parallel sets; in
     * each set the seconds view has no matching unit field, unlike days, hours and minutes.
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

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvDayUnit;

    /**
     * Typed as the project's CmsCountDownTextView, so the layout must use that class for this id
     * or bind fails on the cast.
     */
    @NonNull
    public final CmsCountDownTextView tvFromTheStartOrEnd;

    @NonNull
    public final CmsCountDownTextView tvFromTheStartOrEndTwo;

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
     * Private so bind is the single path to an instance; the arguments follow the same
     * alphabetical-by-id order as the lookups in bind, which matters when adding a view.
     */
    private CmsComponentFlashSaleDelegateBinding(@NonNull EasyLinearLayout rootView,
            @NonNull RelativeLayout arrow, @NonNull AppCompatImageView ivFlashSaleTips,
            @NonNull LinearLayout llEmpty, @NonNull LinearLayout llFromTheStartOrEnd,
            @NonNull LinearLayout llFromTheStartOrEndTwo, @NonNull RelativeLayout rlRushIn,
            @NonNull RelativeLayout rlToBegin, @NonNull RecyclerView rv,
            @NonNull TextView tvBeginDay, @NonNull TextView tvBeginDayUnit,
            @NonNull TextView tvBeginHour, @NonNull TextView tvBeginHourUnit,
            @NonNull TextView tvBeginMinutes, @NonNull TextView tvBeginMinutesUnit,
            @NonNull TextView tvBeginSecond, @NonNull TextView tvDay, @NonNull TextView tvDayUnit,
            @NonNull CmsCountDownTextView tvFromTheStartOrEnd,
            @NonNull CmsCountDownTextView tvFromTheStartOrEndTwo, @NonNull TextView tvHour,
            @NonNull TextView tvHourUnit, @NonNull TextView tvMinutes,
            @NonNull TextView tvMinutesUnit, @NonNull TextView tvRushInTime,
            @NonNull TextView tvRushInTitle, @NonNull TextView tvSecond,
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

    /**
     * Narrows ViewBinding's View return type to EasyLinearLayout, so callers can use that class's
     * API without a cast.
     */
    @Override
    @NonNull
    public EasyLinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no ViewGroup to build LayoutParams for the root, so the
     * root's layout_ attributes are not applied until something adds it to a parent.
     */
    @NonNull
    public static CmsComponentFlashSaleDelegateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmsComponentFlashSaleDelegateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with attach false lets the inflater build LayoutParams
        // suited to parent while still returning the inflated root. Passing true would return
        // parent itself, which bind could not use as the root.
        View root = inflater.inflate(R.layout.cms_component_flash_sale_delegate, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so a missing-view failure is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Also usable on a root inflated elsewhere; the root must be an EasyLinearLayout, and all 28
     * ids must be found below it.
     */
    @NonNull
    public static CmsComponentFlashSaleDelegateBinding bind(@NonNull View rootView) {
        // Any missing child leaves the block with its id still in "id" for the error message.
        int id;
        // Each null check breaks out of this labeled block, skipping the return and landing on the
        // throw with id still holding the failed lookup. Only a full pass reaches the return.
        missingId: {
            id = R.id.arrow;
            // ViewBindings.findChildViewById searches rootView's descendants, not rootView itself.
            // Its generic result is cast to the declared type at this assignment, so a view with
            // this id of an incompatible class throws ClassCastException here instead of taking
            // the missing-id path.
            RelativeLayout arrow = ViewBindings.findChildViewById(rootView, id);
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

            // The RecyclerView is only looked up here; no adapter or layout manager is set
            // anywhere in this class.
            id = R.id.rv;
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
            // Same lookup as the others, but the assignment casts to CmsCountDownTextView, so a
            // plain TextView with this id fails here.
            CmsCountDownTextView tvFromTheStartOrEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvFromTheStartOrEnd == null) {
                break missingId;
            }

            id = R.id.tv_from_the_start_or_end_two;
            CmsCountDownTextView tvFromTheStartOrEndTwo = ViewBindings.findChildViewById(rootView, id);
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

            // Last lookup; reaching the line after it means all 28 views were found.
            id = R.id.tv_to_begin_title;
            TextView tvToBeginTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToBeginTitle == null) {
                break missingId;
            }

            // The cast requires the root view to be an EasyLinearLayout; any other root type
            // throws ClassCastException here after every child was already found.
            return new CmsComponentFlashSaleDelegateBinding((EasyLinearLayout) rootView, arrow,
                    ivFlashSaleTips, llEmpty, llFromTheStartOrEnd, llFromTheStartOrEndTwo,
                    rlRushIn, rlToBegin, rv, tvBeginDay, tvBeginDayUnit, tvBeginHour,
                    tvBeginHourUnit, tvBeginMinutes, tvBeginMinutesUnit, tvBeginSecond, tvDay,
                    tvDayUnit, tvFromTheStartOrEnd, tvFromTheStartOrEndTwo, tvHour, tvHourUnit,
                    tvMinutes, tvMinutesUnit, tvRushInTime, tvRushInTitle, tvSecond, tvToBeginTime,
                    tvToBeginTitle);
        }
        // Converts the numeric id into its resource name for the message. For example, if ll_empty
        // is absent, id equals R.id.ll_empty, and the message ends with a name of the form
        // package:id/ll_empty. Only the first missing id in lookup order is reported, even when
        // several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers that catch a broader exception type for
        // layout mismatches must account for this unchecked type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
