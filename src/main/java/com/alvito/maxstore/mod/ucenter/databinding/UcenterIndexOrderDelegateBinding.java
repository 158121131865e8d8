/*
 * Holds typed references to the ucenter_index_order_delegate layout. Its EasyLinearLayout root
 * contains two EasyRelativeLayout containers, two ImageViews, a LinearLayout, a RelativeLayout
 * title, a RecyclerView and three TextViews. inflate loads the layout and passes its root to bind,
 * which looks each child up by id in field order and gives up at the first one missing. One field,
 * orderContainer, is not looked up at all: it is the root itself, so it and getRoot return the
 * same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;

public final class UcenterIndexOrderDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyRelativeLayout healthOrderContainer;

  @NonNull
  public final EasyRelativeLayout insuranceOrderContainer;

  @NonNull
  public final ImageView ivHealth;

  @NonNull
  public final ImageView ivInsurance;

  @NonNull
  public final LinearLayout llAllOrder;

  /**
   * This field refers to the same view that getRoot returns, so changes made through either one
   * affect the other.
   */
  @NonNull
  public final EasyLinearLayout orderContainer;

  @NonNull
  public final RelativeLayout rlOrderTitle;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final TextView tvAllOrder;

  @NonNull
  public final TextView tvHealthLook;

  @NonNull
  public final TextView tvOrderLook;

  /**
   * The constructor is private; bind is its only caller, after every lookup has succeeded.
   */
  private UcenterIndexOrderDelegateBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyRelativeLayout healthOrderContainer,
      @NonNull EasyRelativeLayout insuranceOrderContainer, @NonNull ImageView ivHealth,
      @NonNull ImageView ivInsurance, @NonNull LinearLayout llAllOrder,
      @NonNull EasyLinearLayout orderContainer, @NonNull RelativeLayout rlOrderTitle,
      @NonNull RecyclerView rvOrder, @NonNull TextView tvAllOrder, @NonNull TextView tvHealthLook,
      @NonNull TextView tvOrderLook) {
    this.rootView = rootView;
    this.healthOrderContainer = healthOrderContainer;
    this.insuranceOrderContainer = insuranceOrderContainer;
    this.ivHealth = ivHealth;
    this.ivInsurance = ivInsurance;
    this.llAllOrder = llAllOrder;
    this.orderContainer = orderContainer;
    this.rlOrderTitle = rlOrderTitle;
    this.rvOrder = rvOrder;
    this.tvAllOrder = tvAllOrder;
    this.tvHealthLook = tvHealthLook;
    this.tvOrderLook = tvOrderLook;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterIndexOrderDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterIndexOrderDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind needs, while parent can still supply
    // layout params. If attachToParent is true, parent must not be null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.ucenter_index_order_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterIndexOrderDelegateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order. The first null leaves its id in id and breaks out, so the
      // error names that child and the remaining checks are skipped.
      id = R.id.health_order_container;
      EasyRelativeLayout healthOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (healthOrderContainer == null) {
        break missingId;
      }

      id = R.id.insurance_order_container;
      EasyRelativeLayout insuranceOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (insuranceOrderContainer == null) {
        break missingId;
      }

      id = R.id.iv_health;
      ImageView ivHealth = ViewBindings.findChildViewById(rootView, id);
      if (ivHealth == null) {
        break missingId;
      }

      id = R.id.iv_insurance;
      ImageView ivInsurance = ViewBindings.findChildViewById(rootView, id);
      if (ivInsurance == null) {
        break missingId;
      }

      id = R.id.ll_all_order;
      LinearLayout llAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (llAllOrder == null) {
        break missingId;
      }

      // There is no lookup here: the root is reused as orderContainer, so this step can never
      // trigger the missing-view error. The cast throws ClassCastException if the root is not an
      // EasyLinearLayout.
      EasyLinearLayout orderContainer = (EasyLinearLayout) rootView;

      id = R.id.rl_order_title;
      RelativeLayout rlOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderTitle == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tv_all_order;
      TextView tvAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOrder == null) {
        break missingId;
      }

      id = R.id.tv_health_look;
      TextView tvHealthLook = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthLook == null) {
        break missingId;
      }

      id = R.id.tv_order_look;
      TextView tvOrderLook = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLook == null) {
        break missingId;
      }

      // The root is passed twice in effect, once as the root and once as orderContainer.
      return new UcenterIndexOrderDelegateBinding((EasyLinearLayout) rootView,
          healthOrderContainer, insuranceOrderContainer, ivHealth, ivInsurance, llAllOrder,
          orderContainer, rlOrderTitle, rvOrder, tvAllOrder, tvHealthLook, tvOrderLook);
    }
    // If rv_order is absent, for example, id is R.id.rv_order here and the message carries that
    // id's full package:type/name resource string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
