/*
 * Holds typed references to the ten named children of the ucenter_index_coupon_card_delegate
 * layout, whose root is an EasyLinearLayout. inflate loads the layout and passes its root to bind.
 * bind looks each child up by id in a fixed order and gives up at the first one missing. All
 * fields are final and set once in the private constructor, so an instance exists only when every
 * child was found.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

public final class UcenterIndexCouponCardDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyRelativeLayout easyRlDfRedeemCode;

  @NonNull
  public final TextView easyTvDfRedeemCode;

  @NonNull
  public final ImageView ivDfRedeemCode;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout rlWelfareCard;

  @NonNull
  public final EasyTextView tvBindCard;

  @NonNull
  public final TextView tvCardCount;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvWelfareCard;

  /**
   * The constructor is private, so the only way in is through bind, which has already checked that
   * none of the arguments is null.
   */
  private UcenterIndexCouponCardDelegateBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyRelativeLayout easyRlDfRedeemCode, @NonNull TextView easyTvDfRedeemCode,
      @NonNull ImageView ivDfRedeemCode, @NonNull RelativeLayout rlCoupon,
      @NonNull RelativeLayout rlWelfareCard, @NonNull EasyTextView tvBindCard,
      @NonNull TextView tvCardCount, @NonNull TextView tvCoupon, @NonNull TextView tvCouponCount,
      @NonNull TextView tvWelfareCard) {
    this.rootView = rootView;
    this.easyRlDfRedeemCode = easyRlDfRedeemCode;
    this.easyTvDfRedeemCode = easyTvDfRedeemCode;
    this.ivDfRedeemCode = ivDfRedeemCode;
    this.rlCoupon = rlCoupon;
    this.rlWelfareCard = rlWelfareCard;
    this.tvBindCard = tvBindCard;
    this.tvCardCount = tvCardCount;
    this.tvCoupon = tvCoupon;
    this.tvCouponCount = tvCouponCount;
    this.tvWelfareCard = tvWelfareCard;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no layout params from a container are applied to the root, so the caller
   * must set them when it adds the view.
   */
  @NonNull
  public static UcenterIndexCouponCardDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterIndexCouponCardDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind needs, while parent can still supply
    // layout params. If attachToParent is true, parent must not be null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.ucenter_index_coupon_card_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterIndexCouponCardDelegateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookups go in field order. If rl_coupon and tv_coupon were both absent, id would still hold
    // rl_coupon when the break fires, so only that one is reported.
    missingId: {
      id = R.id.easy_rl_df_redeem_code;
      EasyRelativeLayout easyRlDfRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (easyRlDfRedeemCode == null) {
        break missingId;
      }

      id = R.id.easy_tv_df_redeem_code;
      TextView easyTvDfRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (easyTvDfRedeemCode == null) {
        break missingId;
      }

      id = R.id.iv_df_redeem_code;
      ImageView ivDfRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (ivDfRedeemCode == null) {
        break missingId;
      }

      id = R.id.rl_coupon;
      RelativeLayout rlCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.rl_welfare_card;
      RelativeLayout rlWelfareCard = ViewBindings.findChildViewById(rootView, id);
      if (rlWelfareCard == null) {
        break missingId;
      }

      id = R.id.tv_bind_card;
      // tvBindCard is typed EasyTextView, so the view under tv_bind_card must be of that class or
      // the assignment from the generic lookup throws ClassCastException.
      EasyTextView tvBindCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBindCard == null) {
        break missingId;
      }

      id = R.id.tv_card_count;
      TextView tvCardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCount == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_count;
      TextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCount == null) {
        break missingId;
      }

      id = R.id.tv_welfare_card;
      TextView tvWelfareCard = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareCard == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not an
      // EasyLinearLayout.
      return new UcenterIndexCouponCardDelegateBinding((EasyLinearLayout) rootView,
          easyRlDfRedeemCode, easyTvDfRedeemCode, ivDfRedeemCode, rlCoupon, rlWelfareCard,
          tvBindCard, tvCardCount, tvCoupon, tvCouponCount, tvWelfareCard);
    }
    // getResourceName turns the failing id into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
