/*
 * Binds the ucenter_welfare_card_service_charge layout: a NestedScrollView root holding one
 * RecyclerView. The activity binding reaches it through the included ell_service view, and inflate
 * builds it standalone. With a single required child, bind checks it directly rather than through
 * a labeled block.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;

public final class UcenterWelfareCardServiceChargeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvService;

  private UcenterWelfareCardServiceChargeBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvService) {
    this.rootView = rootView;
    this.rvService = rvService;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterWelfareCardServiceChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterWelfareCardServiceChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ucenter_welfare_card_service_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterWelfareCardServiceChargeBinding bind(@NonNull View rootView) {
    int id = R.id.rv_service;
    RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
    // Without rv_service there is nothing to bind, so this throws with that id's full resource
    // name before any instance exists.
    if (rvService == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a NestedScrollView, or this cast throws a ClassCastException.
    return new UcenterWelfareCardServiceChargeBinding((NestedScrollView) rootView, rvService);
  }
}
