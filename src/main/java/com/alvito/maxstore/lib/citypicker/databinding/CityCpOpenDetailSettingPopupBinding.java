/*
 * Binds the popup layout whose EasyLinearLayout root contains a single EasyTextView, tvGoSetting.
 * inflate creates the tree, and bind returns the binding only when that child is found, otherwise
 * throwing a NullPointerException with its resource name.
 */
package com.alvito.maxstore.lib.citypicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.citypicker.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class CityCpOpenDetailSettingPopupBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView tvGoSetting;

  private CityCpOpenDetailSettingPopupBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView tvGoSetting) {
    this.rootView = rootView;
    this.tvGoSetting = tvGoSetting;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityCpOpenDetailSettingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityCpOpenDetailSettingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params for the
    // root without attaching it; attaching is done below.
    View root = inflater.inflate(R.layout.city_cp_open_detail_setting_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityCpOpenDetailSettingPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A single lookup, so a missing tv_go_setting is the only way to reach the exception below.
    missingId: {
      id = R.id.tv_go_setting;
      EasyTextView tvGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSetting == null) {
        break missingId;
      }

      // Casts the root without a lookup; a root that is not an EasyLinearLayout throws
      // ClassCastException here.
      return new CityCpOpenDetailSettingPopupBinding((EasyLinearLayout) rootView, tvGoSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
