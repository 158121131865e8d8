/*
 * Binds the ucenter_welfare_card_used_detail_adapter layout: a LinearLayout root with one
 * ImageView and three TextViews exposed as final fields. inflate creates the tree and passes it to
 * bind, or a caller passes an existing root to bind. bind looks up ivType, tvCount, tvTime and
 * tvType in that order. It either returns an instance holding all four or throws a
 * NullPointerException naming the first view it could not find.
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

public final class UcenterWelfareCardUsedDetailAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private UcenterWelfareCardUsedDetailAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivType, @NonNull TextView tvCount, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterWelfareCardUsedDetailAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterWelfareCardUsedDetailAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout params. Attaching happens in
    // addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ucenter_welfare_card_used_detail_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterWelfareCardUsedDetailAdapterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // id is updated before every lookup so that a break keeps the failing one. For example, a
    // missing tv_time is reported even if tv_type is also gone, because tv_time is checked third.
    missingId: {
      id = R.id.iv_type;
      // The result is cast to ImageView, so a view of an unrelated class under iv_type throws a
      // ClassCastException here, not the missing-view message.
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed. The root cast comes last, after the children
      // are checked.
      return new UcenterWelfareCardUsedDetailAdapterBinding((LinearLayout) rootView, ivType,
          tvCount, tvTime, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
