/*
 * Binds the order-entry item layout, a ConstraintLayout root with an icon, a title and a number
 * badge, to typed fields. inflate loads the layout resource and passes it to bind. bind looks up
 * the three children in order, throws on the first one missing, and otherwise returns an instance
 * whose fields are all non-null.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyTextView;

public final class UcenterOrderAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final EasyTextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  private UcenterOrderAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull EasyTextView tvNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterOrderAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterOrderAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params; it is added explicitly below, so the parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.ucenter_order_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterOrderAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run icon, then number, then title; a break leaves id on the first child that is
    // missing.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_number;
      EasyTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new UcenterOrderAdapterBinding((ConstraintLayout) rootView, ivIcon, tvNumber, tvTitle);
    }
    // Converts the leftover id into its full resource name for the exception text, for example a
    // name of the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
