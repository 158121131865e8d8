/*
 * Links the ucenter_index_zx_coupon_card_delegate tree, rooted at an EasyLinearLayout, to fields
 * for its coupon, welfare-card and redeem-code groups. These cover each group's container and
 * texts, the redeem-code image and the bind-card text. inflate builds the tree and passes it to
 * bind, which resolves all ten child ids in field order and builds the binding through the private
 * constructor. bind can also wrap a tree inflated elsewhere, as long as the root is an
 * EasyLinearLayout and every id exists below it. A missing id makes bind throw and name that id.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

/**
 * No field here aliases the root. The root is reachable only through getRoot, and each of the ten
 * public fields is a separate child view.
 */
public final class UcenterIndexZxCouponCardDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyRelativeLayout easyRlDfRedeemCode;

  @NonNull
  public final TextView easyTvDfRedeemCode;

  @NonNull
  public final ImageView ivDfRedeemCode;

  @NonNull
  public final EasyRelativeLayout rlCoupon;

  @NonNull
  public final EasyRelativeLayout rlWelfareCard;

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

  private UcenterIndexZxCouponCardDelegateBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyRelativeLayout easyRlDfRedeemCode, @NonNull TextView easyTvDfRedeemCode,
      @NonNull ImageView ivDfRedeemCode, @NonNull EasyRelativeLayout rlCoupon,
      @NonNull EasyRelativeLayout rlWelfareCard, @NonNull EasyTextView tvBindCard,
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

  @NonNull
  public static UcenterIndexZxCouponCardDelegateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterIndexZxCouponCardDelegateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done by hand so that bind receives
    // the inflated root, and passing attachToParent as true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ucenter_index_zx_coupon_card_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterIndexZxCouponCardDelegateBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path after the block can report it. When all
    // ten views are present, the block returns and this value goes unused.
    int id;
    missingId: {
      id = R.id.easy_rl_df_redeem_code;
      // The result is cast to the declared type through generic inference. A view with this id but
      // of another class therefore throws ClassCastException here rather than taking the
      // missing-id path.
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
      EasyRelativeLayout rlCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.rl_welfare_card;
      EasyRelativeLayout rlWelfareCard = ViewBindings.findChildViewById(rootView, id);
      if (rlWelfareCard == null) {
        break missingId;
      }

      id = R.id.tv_bind_card;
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

      // The root is cast only here, after every lookup has succeeded. A missing child is therefore
      // reported before a wrong root type would be.
      return new UcenterIndexZxCouponCardDelegateBinding((EasyLinearLayout) rootView,
          easyRlDfRedeemCode, easyTvDfRedeemCode, ivDfRedeemCode, rlCoupon, rlWelfareCard,
          tvBindCard, tvCardCount, tvCoupon, tvCouponCount, tvWelfareCard);
    }
    // Reached only through a break, and id names the lookup that failed. For example, if the first
    // lookup fails, the message names easy_rl_df_redeem_code in its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
