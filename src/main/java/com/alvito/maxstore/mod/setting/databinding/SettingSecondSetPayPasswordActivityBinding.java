/*
 * Binds the setting_second_set_pay_password_activity layout, a LinearLayout root holding a
 * PasswordInputView and a toolbar. Inflating goes through bind, which looks up et_input and then
 * toolbar and builds the binding only when both are found. A missing child ends in a
 * NullPointerException naming its id.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.PasswordInputView;
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;

public final class SettingSecondSetPayPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field shares the name etInput and the id et_input with the nickname binding but has the
   * type PasswordInputView, so code moved between the two must follow that type.
   */
  @NonNull
  public final PasswordInputView etInput;

  @NonNull
  public final XTopToolBar toolbar;

  private SettingSecondSetPayPasswordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordInputView etInput, @NonNull XTopToolBar toolbar) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSecondSetPayPasswordActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSecondSetPayPasswordActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the addView below is the only place the root joins a
    // parent.
    View root = inflater.inflate(R.layout.setting_second_set_pay_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSecondSetPayPasswordActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // If et_input is absent, the search stops here and toolbar is not looked up, so the message
      // never names toolbar in that case.
      id = R.id.et_input;
      PasswordInputView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a prior check, so a root of another type throws
      // ClassCastException here.
      return new SettingSecondSetPayPasswordActivityBinding((LinearLayout) rootView, etInput,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
