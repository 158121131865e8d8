/*
 * Binds the ucenter_welfare_card_service_charge_adapter layout: a LinearLayout root with two
 * TextViews, tvServiceName and tvServiceValue. inflate creates a fresh tree and passes it to bind;
 * a caller can also pass an existing root to bind directly. bind fills both fields, or throws a
 * NullPointerException naming whichever of the two ids it fails to find first.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;

public final class UcenterWelfareCardServiceChargeAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvServiceValue;

  private UcenterWelfareCardServiceChargeAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvServiceName, @NonNull TextView tvServiceValue) {
    this.rootView = rootView;
    this.tvServiceName = tvServiceName;
    this.tvServiceValue = tvServiceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterWelfareCardServiceChargeAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterWelfareCardServiceChargeAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true, addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ucenter_welfare_card_service_charge_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterWelfareCardServiceChargeAdapterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // If both views are missing, only tv_service_name is reported, because it is checked first and
    // the break skips the second lookup.
    missingId: {
      id = R.id.tv_service_name;
      TextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_value;
      TextView tvServiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceValue == null) {
        break missingId;
      }

      // Runs only once both TextViews are found. The root must be a LinearLayout or this cast
      // throws.
      return new UcenterWelfareCardServiceChargeAdapterBinding((LinearLayout) rootView,
          tvServiceName, tvServiceValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
