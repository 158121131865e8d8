/*
 * Holds typed references to the views of the ucenter_welfare_card_detail_activity layout, so
 * callers can reach them without doing their own lookups. Either inflate overload builds the view
 * tree and passes its root to bind, or a caller hands an already inflated root straight to bind.
 * bind finds each required child by id and builds the three nested bindings for the included
 * sections. It then returns one instance whose fields are set once in the private constructor. A
 * missing view stops binding with a NullPointerException that names that view's resource id.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyRecyclerView;
import com.github.easyview.EasyTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UcenterWelfareCardDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final UcenterWelfareCardDetailDescBinding ellDesc;

  @NonNull
  public final UcenterWelfareCardDetailHeaderBinding ellHeader;

  @NonNull
  public final UcenterWelfareCardServiceChargeBinding ellService;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EasyRecyclerView rv;

  @NonNull
  public final XTopToolBar toolbar;

  @NonNull
  public final EasyTextView tvGoToUse;

  @NonNull
  public final EasyTextView tvUseDescTips;

  @NonNull
  public final View viewBottomPadding;

  private UcenterWelfareCardDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull UcenterWelfareCardDetailDescBinding ellDesc,
      @NonNull UcenterWelfareCardDetailHeaderBinding ellHeader,
      @NonNull UcenterWelfareCardServiceChargeBinding ellService,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull EasyRecyclerView rv,
      @NonNull XTopToolBar toolbar, @NonNull EasyTextView tvGoToUse,
      @NonNull EasyTextView tvUseDescTips, @NonNull View viewBottomPadding) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.ellDesc = ellDesc;
    this.ellHeader = ellHeader;
    this.ellService = ellService;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvGoToUse = tvGoToUse;
    this.tvUseDescTips = tvUseDescTips;
    this.viewBottomPadding = viewBottomPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterWelfareCardDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no layout params from a
    // parent and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterWelfareCardDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params that suit the
    // parent's type, while the attach step is left to the code below. When attachToParent is true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.ucenter_welfare_card_detail_activity, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the view is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterWelfareCardDetailActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view. Because
    // checks run in this order, if both toolbar and tv_go_to_use are absent the message names
    // toolbar.
    missingId: {
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.ell_desc;
      View ellDesc = ViewBindings.findChildViewById(rootView, id);
      if (ellDesc == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and throws by itself when one is
      // missing, naming that inner id rather than ell_desc.
      UcenterWelfareCardDetailDescBinding binding_ellDesc = UcenterWelfareCardDetailDescBinding.bind(ellDesc);

      id = R.id.ell_header;
      View ellHeader = ViewBindings.findChildViewById(rootView, id);
      if (ellHeader == null) {
        break missingId;
      }
      UcenterWelfareCardDetailHeaderBinding binding_ellHeader = UcenterWelfareCardDetailHeaderBinding.bind(ellHeader);

      id = R.id.ell_service;
      View ellService = ViewBindings.findChildViewById(rootView, id);
      if (ellService == null) {
        break missingId;
      }
      // Example: if ell_service exists but its rv_service child does not, the exception comes from
      // this call and names rv_service, and the lookups below do not run.
      UcenterWelfareCardServiceChargeBinding binding_ellService = UcenterWelfareCardServiceChargeBinding.bind(ellService);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      EasyRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_go_to_use;
      EasyTextView tvGoToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToUse == null) {
        break missingId;
      }

      id = R.id.tv_use_desc_tips;
      EasyTextView tvUseDescTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUseDescTips == null) {
        break missingId;
      }

      id = R.id.view_bottom_padding;
      View viewBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomPadding == null) {
        break missingId;
      }

      // Reached only after all ten lookups and the three nested binds succeed; the root is cast
      // only at this point.
      return new UcenterWelfareCardDetailActivityBinding((LinearLayout) rootView, bottomContainer,
          binding_ellDesc, binding_ellHeader, binding_ellService, refreshLayout, rv, toolbar,
          tvGoToUse, tvUseDescTips, viewBottomPadding);
    }
    // The numeric id is turned into its full resource name so the message identifies the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
