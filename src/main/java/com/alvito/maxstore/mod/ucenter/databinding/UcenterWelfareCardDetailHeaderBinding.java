/*
 * Binds the ucenter_welfare_card_detail_header layout, which has an EasyConstraintLayout root, and
 * exposes fourteen of its child views as final fields. The activity binding calls bind with the
 * included view it finds under ell_header, and inflate builds the same tree standalone. bind
 * resolves the children in the order the fields are declared and keeps the id of the step in
 * progress. On the first absent view it throws a NullPointerException carrying that view's
 * resource name, so no instance is built from a partial tree.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyConstraintLayout;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

public final class UcenterWelfareCardDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final EasyConstraintLayout rootView;

  @NonNull
  public final EasyRelativeLayout easyRlDfRedeemCode;

  /**
   * Typed as a plain TextView, so only TextView members are reachable through this field without a
   * further cast.
   */
  @NonNull
  public final TextView easyTvDfRedeemCode;

  @NonNull
  public final ImageView ivDfRedeemCode;

  /**
   * Typed as AppCompatImageView, so the view under iv_tips must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final AppCompatImageView ivTips;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceType;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCompanyInfo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatusTips;

  @NonNull
  public final EasyTextView tvTotalBalance;

  /**
   * Private, so within this class instances come only from bind, which has already checked every
   * argument for null.
   */
  private UcenterWelfareCardDetailHeaderBinding(@NonNull EasyConstraintLayout rootView,
      @NonNull EasyRelativeLayout easyRlDfRedeemCode, @NonNull TextView easyTvDfRedeemCode,
      @NonNull ImageView ivDfRedeemCode, @NonNull AppCompatImageView ivTips,
      @NonNull LinearLayout llCenter, @NonNull RelativeLayout rlTop, @NonNull TextView tvBalance,
      @NonNull TextView tvBalanceType, @NonNull TextView tvCardName, @NonNull TextView tvCardNumber,
      @NonNull TextView tvCompanyInfo, @NonNull TextView tvDate, @NonNull TextView tvStatusTips,
      @NonNull EasyTextView tvTotalBalance) {
    this.rootView = rootView;
    this.easyRlDfRedeemCode = easyRlDfRedeemCode;
    this.easyTvDfRedeemCode = easyTvDfRedeemCode;
    this.ivDfRedeemCode = ivDfRedeemCode;
    this.ivTips = ivTips;
    this.llCenter = llCenter;
    this.rlTop = rlTop;
    this.tvBalance = tvBalance;
    this.tvBalanceType = tvBalanceType;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
    this.tvCompanyInfo = tvCompanyInfo;
    this.tvDate = tvDate;
    this.tvStatusTips = tvStatusTips;
    this.tvTotalBalance = tvTotalBalance;
  }

  @Override
  @NonNull
  public EasyConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterWelfareCardDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterWelfareCardDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies the type of layout params. Attaching happens in the addView
    // call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ucenter_welfare_card_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterWelfareCardDetailHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // The id is assigned before each lookup so that a break leaves the failing one behind. For
    // example, if ll_center and tv_date are both missing, ll_center is reported because it is
    // checked fifth and tv_date twelfth.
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

      id = R.id.iv_tips;
      // The lookup result is cast to the declared local type, so a view of another class under
      // iv_tips throws a ClassCastException here, not the missing-view NullPointerException.
      AppCompatImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_type;
      TextView tvBalanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceType == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_company_info;
      TextView tvCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_status_tips;
      TextView tvStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTips == null) {
        break missingId;
      }

      id = R.id.tv_total_balance;
      EasyTextView tvTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view. The root cast happens last, after
      // the children are checked.
      return new UcenterWelfareCardDetailHeaderBinding((EasyConstraintLayout) rootView,
          easyRlDfRedeemCode, easyTvDfRedeemCode, ivDfRedeemCode, ivTips, llCenter, rlTop, tvBalance,
          tvBalanceType, tvCardName, tvCardNumber, tvCompanyInfo, tvDate, tvStatusTips,
          tvTotalBalance);
    }
    // Runs only after a break. getResourceName turns the kept numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
