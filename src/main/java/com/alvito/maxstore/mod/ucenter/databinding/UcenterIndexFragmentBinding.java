/*
 * Holds typed references to the children of the ucenter_index_fragment layout, which is rooted in
 * a RelativeLayout. The children are two ImageViews, a SmartRefreshLayout, a RecyclerView, two
 * RelativeLayouts and a nested UcenterIndexPersonInfoLayoutBinding for the block under ly_person.
 * inflate loads the layout and passes its root to bind, which looks up each id in turn and stops
 * at the first one missing. The nested binding is built inside that same sequence, so the outer
 * holder exists only after the nested block has bound too.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UcenterIndexFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  /**
   * This field holds a binding, not a view: it is the holder for the block under ly_person, built
   * by that class's bind from the view found there.
   */
  @NonNull
  public final UcenterIndexPersonInfoLayoutBinding lyPerson;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlVipEnterBg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RelativeLayout toolbar;

  private UcenterIndexFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivScan,
      @NonNull ImageView ivSetting, @NonNull UcenterIndexPersonInfoLayoutBinding lyPerson,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlVipEnterBg,
      @NonNull RecyclerView rv, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.lyPerson = lyPerson;
    this.refreshLayout = refreshLayout;
    this.rlVipEnterBg = rlVipEnterBg;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterIndexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterIndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind, while parent still supplies layout
    // params. If attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.ucenter_index_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterIndexFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ly_person;
      // The view is fetched as a plain View because it is handed straight to the nested bind below
      // rather than stored.
      View lyPerson = ViewBindings.findChildViewById(rootView, id);
      if (lyPerson == null) {
        break missingId;
      }
      // The nested bind runs before refresh_layout and the later ids are checked. If it throws,
      // that error leaves this method unchanged, and the id held here, ly_person, is never used
      // for a message.
      UcenterIndexPersonInfoLayoutBinding binding_lyPerson = UcenterIndexPersonInfoLayoutBinding.bind(lyPerson);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_vip_enter_bg;
      RelativeLayout rlVipEnterBg = ViewBindings.findChildViewById(rootView, id);
      if (rlVipEnterBg == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root needs a RelativeLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new UcenterIndexFragmentBinding((RelativeLayout) rootView, ivScan, ivSetting,
          binding_lyPerson, refreshLayout, rlVipEnterBg, rv, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
