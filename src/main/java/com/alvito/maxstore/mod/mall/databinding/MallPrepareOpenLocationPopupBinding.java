/*
 * Binds the mall_prepare_open_location_popup layout, an EasyLinearLayout root holding two
 * EasyTextView children: tvLocation and tvSelectCity. inflate builds the tree and passes it to
 * bind, and bind can also wrap a tree inflated elsewhere. bind constructs the binding only after
 * both text views resolve, so either field can be used without a null check.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class MallPrepareOpenLocationPopupBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView tvLocation;

  @NonNull
  public final EasyTextView tvSelectCity;

  private MallPrepareOpenLocationPopupBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView tvLocation, @NonNull EasyTextView tvSelectCity) {
    this.rootView = rootView;
    this.tvLocation = tvLocation;
    this.tvSelectCity = tvSelectCity;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallPrepareOpenLocationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallPrepareOpenLocationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false gives the root the parent's layout params while leaving
    // attachment to the step below. That step needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mall_prepare_open_location_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallPrepareOpenLocationPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // tv_location is looked up before tv_select_city, so if both are missing the message names
    // tv_location.
    missingId: {
      id = R.id.tv_location;
      EasyTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_select_city;
      EasyTextView tvSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCity == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is an EasyLinearLayout, the type that getRoot
      // returns.
      return new MallPrepareOpenLocationPopupBinding((EasyLinearLayout) rootView, tvLocation,
          tvSelectCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
