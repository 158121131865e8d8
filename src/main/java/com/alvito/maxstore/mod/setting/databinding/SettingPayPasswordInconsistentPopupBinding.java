/*
 * Builds a binding for the setting_pay_password_inconsistent_popup layout, whose EasyLinearLayout
 * root holds a single required tv_again text view. Inflating and binding an existing view both
 * pass through bind, so both routes give the same object or the same failure.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class SettingPayPasswordInconsistentPopupBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView tvAgain;

  private SettingPayPasswordInconsistentPopupBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView tvAgain) {
    this.rootView = rootView;
    this.tvAgain = tvAgain;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPayPasswordInconsistentPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with false returns an unattached root that has no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPayPasswordInconsistentPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_pay_password_inconsistent_popup, parent, false);
    if (attachToParent) {
      // Inflation used false for attaching, so the root is added exactly once here; parent must
      // not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPayPasswordInconsistentPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Set before the lookup so the message below can name tv_again when it is absent.
      id = R.id.tv_again;
      EasyTextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      // bind does not check the root type beforehand; a root that is not an EasyLinearLayout fails
      // on this cast with ClassCastException.
      return new SettingPayPasswordInconsistentPopupBinding((EasyLinearLayout) rootView, tvAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
