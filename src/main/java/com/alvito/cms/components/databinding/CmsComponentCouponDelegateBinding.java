/*
 * Wraps the cms_component_coupon_delegate layout so callers reach its thirteen child views through
 * typed final fields instead of repeated lookups. The inflate overloads build the view tree from
 * the layout resource and pass its root to bind. bind finds every child by id, casts the root to
 * EasyConstraintLayout and hands everything to the private constructor. Because instances come
 * only from bind, every public field is non-null once a binding exists.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.alvito.cms.components.widgets.CmsCountDownTextView;
import com.github.easyview.EasyConstraintLayout;

public final class CmsComponentCouponDelegateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to
   * EasyConstraintLayout so callers need no cast.
   */
  private final EasyConstraintLayout rootView;

  public final TextView arrow;

  public final CmsCountDownTextView countDownTv;

  public final TextView countdownLabel;

  public final LinearLayout countdownLayout;

  /**
   * Held as a plain View, so only View-level members such as click listeners are reachable without
   * a cast.
   */
  public final View linkClick;

  public final RecyclerView recyclerView;

  public final TextView tips;

  public final TextView title;

  public final TextView tvDay;

  public final TextView tvDayUnit;

  public final TextView tvHour;

  public final TextView tvMinutes;

  public final TextView tvSecond;

  /**
   * Private so the only way to get an instance is through bind, which has already checked that no
   * argument is null.
   */
  private CmsComponentCouponDelegateBinding(EasyConstraintLayout rootView, TextView arrow,
      CmsCountDownTextView countDownTv, TextView countdownLabel, LinearLayout countdownLayout,
      View linkClick, RecyclerView recyclerView, TextView tips, TextView title, TextView tvDay,
      TextView tvDayUnit, TextView tvHour, TextView tvMinutes, TextView tvSecond) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.countDownTv = countDownTv;
    this.countdownLabel = countdownLabel;
    this.countdownLayout = countdownLayout;
    this.linkClick = linkClick;
    this.recyclerView = recyclerView;
    this.tips = tips;
    this.title = title;
    this.tvDay = tvDay;
    this.tvDayUnit = tvDayUnit;
    this.tvHour = tvHour;
    this.tvMinutes = tvMinutes;
    this.tvSecond = tvSecond;
  }

  @Override
  public EasyConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  public static CmsComponentCouponDelegateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CmsComponentCouponDelegateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so that inflate returns the layout's own root rather
    // than the parent, while the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.cms_component_coupon_delegate, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CmsComponentCouponDelegateBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching rootView's descendants, and a null result breaks
    // out of this block to the error path below. Only the first missing view in this order is
    // reported: if tv_hour and tv_second are both absent, the message names tv_hour and tv_second
    // is never looked up.
    missingId: {
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      CmsCountDownTextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.countdown_label;
      TextView countdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownLabel == null) {
        break missingId;
      }

      id = R.id.countdown_layout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.link_click;
      View linkClick = ViewBindings.findChildViewById(rootView, id);
      if (linkClick == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not an EasyConstraintLayout, even
      // when every child was found.
      return new CmsComponentCouponDelegateBinding((EasyConstraintLayout) rootView, arrow,
          countDownTv, countdownLabel, countdownLayout, linkClick, recyclerView, tips, title,
          tvDay, tvDayUnit, tvHour, tvMinutes, tvSecond);
    }
    // Reached only through a break, so id still holds the failed lookup; getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
