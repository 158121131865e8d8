/*
 * Binds the row layout used for one welfare card, giving typed, non-null fields for its seventeen
 * child views plus the root. The inflate overloads load the layout and pass the result to bind.
 * bind checks each required id in a fixed order and throws on the first one it cannot find;
 * otherwise it builds the instance through the constructor, which only stores references. One
 * field, itemContainer, is not looked up at all: it is the root view itself, so the same
 * SwipeMenuLayout object is reachable both through itemContainer and through getRoot.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyRelativeLayout;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class UcenterMineWelfareCardAdapterBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final EasyRelativeLayout easyRlDfRedeemCode;

  @NonNull
  public final TextView easyTvDfRedeemCode;

  @NonNull
  public final TextView easyTvGoToUse;

  @NonNull
  public final EasyRelativeLayout erlHeader;

  /**
   * This is never found by id; bind fills it with the root view, so it cannot be null once the
   * root cast succeeds.
   */
  @NonNull
  public final SwipeMenuLayout itemContainer;

  @NonNull
  public final ImageView ivDfCartGoUse;

  @NonNull
  public final ImageView ivDfRedeemCode;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final LinearLayout llHidden;

  @NonNull
  public final EasyRelativeLayout rlGoToUse;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvItemDelete;

  /**
   * The parameter order must match the argument order in bind. Swapping two parameters of the same
   * type, such as two TextViews, would compile but bind the wrong views.
   */
  private UcenterMineWelfareCardAdapterBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull EasyRelativeLayout easyRlDfRedeemCode, @NonNull TextView easyTvDfRedeemCode,
      @NonNull TextView easyTvGoToUse, @NonNull EasyRelativeLayout erlHeader,
      @NonNull SwipeMenuLayout itemContainer, @NonNull ImageView ivDfCartGoUse,
      @NonNull ImageView ivDfRedeemCode, @NonNull ImageView ivTips,
      @NonNull LinearLayout llContentContainer, @NonNull LinearLayout llHidden,
      @NonNull EasyRelativeLayout rlGoToUse, @NonNull View topDivider, @NonNull TextView tvBalance,
      @NonNull TextView tvCardName, @NonNull TextView tvCount, @NonNull TextView tvDate,
      @NonNull TextView tvItemDelete) {
    this.rootView = rootView;
    this.easyRlDfRedeemCode = easyRlDfRedeemCode;
    this.easyTvDfRedeemCode = easyTvDfRedeemCode;
    this.easyTvGoToUse = easyTvGoToUse;
    this.erlHeader = erlHeader;
    this.itemContainer = itemContainer;
    this.ivDfCartGoUse = ivDfCartGoUse;
    this.ivDfRedeemCode = ivDfRedeemCode;
    this.ivTips = ivTips;
    this.llContentContainer = llContentContainer;
    this.llHidden = llHidden;
    this.rlGoToUse = rlGoToUse;
    this.topDivider = topDivider;
    this.tvBalance = tvBalance;
    this.tvCardName = tvCardName;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvItemDelete = tvItemDelete;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterMineWelfareCardAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, which suits callers that add the row to a list
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterMineWelfareCardAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent then adds the root by hand, so a
    // null parent together with true would fail at addView.
    View root = inflater.inflate(R.layout.ucenter_mine_welfare_card_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterMineWelfareCardAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is updated before every lookup, so a break leaves id holding the resource id of the first
    // absent child; the root-based itemContainer step in between does not change id.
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

      id = R.id.easy_tv_go_to_use;
      TextView easyTvGoToUse = ViewBindings.findChildViewById(rootView, id);
      if (easyTvGoToUse == null) {
        break missingId;
      }

      id = R.id.erl_header;
      EasyRelativeLayout erlHeader = ViewBindings.findChildViewById(rootView, id);
      if (erlHeader == null) {
        break missingId;
      }

      // findChildViewById searches only below the given view, so the root's own id could never be
      // found that way. The root is therefore cast directly with no null check, and a
      // non-SwipeMenuLayout root throws ClassCastException here.
      SwipeMenuLayout itemContainer = (SwipeMenuLayout) rootView;

      id = R.id.iv_df_cart_go_use;
      ImageView ivDfCartGoUse = ViewBindings.findChildViewById(rootView, id);
      if (ivDfCartGoUse == null) {
        break missingId;
      }

      id = R.id.iv_df_redeem_code;
      ImageView ivDfRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (ivDfRedeemCode == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.ll_hidden;
      LinearLayout llHidden = ViewBindings.findChildViewById(rootView, id);
      if (llHidden == null) {
        break missingId;
      }

      id = R.id.rl_go_to_use;
      EasyRelativeLayout rlGoToUse = ViewBindings.findChildViewById(rootView, id);
      if (rlGoToUse == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_item_delete;
      TextView tvItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDelete == null) {
        break missingId;
      }

      // rootView appears twice in this call, once as the private root and once through
      // itemContainer, so both refer to one view.
      return new UcenterMineWelfareCardAdapterBinding((SwipeMenuLayout) rootView, easyRlDfRedeemCode,
          easyTvDfRedeemCode, easyTvGoToUse, erlHeader, itemContainer, ivDfCartGoUse, ivDfRedeemCode,
          ivTips, llContentContainer, llHidden, rlGoToUse, topDivider, tvBalance, tvCardName,
          tvCount, tvDate, tvItemDelete);
    }
    // The message carries the full resource name of the missing id. For example, if tv_date is
    // missing, the text ends in a name of the form package:id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
