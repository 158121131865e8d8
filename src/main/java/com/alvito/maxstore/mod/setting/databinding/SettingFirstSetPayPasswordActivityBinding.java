/*
 * Binds the password input and toolbar of the setting_first_set_pay_password_activity layout to
 * final fields. The inflate overloads inflate the layout and hand its root to bind, which requires
 * both views to be present before it builds the binding. If either is absent, bind throws with
 * that view's resource name.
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

public final class SettingFirstSetPayPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasswordInputView etInput;

  @NonNull
  public final XTopToolBar toolbar;

  private SettingFirstSetPayPasswordActivityBinding(@NonNull LinearLayout rootView,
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
  public static SettingFirstSetPayPasswordActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFirstSetPayPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the inflated layout itself. Attaching,
    // when requested, is done by addView on the next lines.
    View root = inflater.inflate(R.layout.setting_first_set_pay_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFirstSetPayPasswordActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // et_input is looked up first, so if both views are absent the error names et_input.
    missingId: {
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

      // Both children were found. The cast still requires the root itself to be a LinearLayout.
      return new SettingFirstSetPayPasswordActivityBinding((LinearLayout) rootView, etInput,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
