/*
 * Gives typed access to the nine required views of the welfare-card screen layout, so callers do
 * not have to look each one up by id. Either inflate overload loads the layout resource and passes
 * the result to bind. bind looks up each required child by id, stops at the first one it cannot
 * find, and otherwise passes all of them to the private constructor. The constructor only stores
 * the references, so every public field is non-null once an instance exists, and getRoot returns
 * the same view that bind received.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.ucenter.R;
import com.drake.statelayout.StateLayout;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UcenterMineWelfareCardActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final EasyImageView easyIvTips;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final XTopToolBar toolbar;

  @NonNull
  public final EasyTextView tvBindCard;

  private UcenterMineWelfareCardActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull EasyImageView easyIvTips,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rv, @NonNull StateLayout stateLayout, @NonNull XTopToolBar toolbar,
      @NonNull EasyTextView tvBindCard) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.easyIvTips = easyIvTips;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
    this.rv = rv;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.tvBindCard = tvBindCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterMineWelfareCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's own root layout attributes get no params to apply, and
    // nothing is attached, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterMineWelfareCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by the next step instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ucenter_mine_welfare_card_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterMineWelfareCardActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup sets id before testing its result, so a break leaves id naming the view that was
    // not found; the checks run in a fixed order, so if several views are absent only the first is
    // reported.
    missingId: {
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.easy_iv_tips;
      EasyImageView easyIvTips = ViewBindings.findChildViewById(rootView, id);
      if (easyIvTips == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bind_card;
      EasyTextView tvBindCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBindCard == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of another type ends in a
      // ClassCastException, not the missing-view error below.
      return new UcenterMineWelfareCardActivityBinding((RelativeLayout) rootView, bottomContainer,
          easyIvTips, refreshLayout, rlContent, rv, stateLayout, toolbar, tvBindCard);
    }
    // getResourceName turns the numeric id into its full resource name; for example, a missing rv
    // gives a message ending in a name of the form package:id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
