/*
 * Ties the setting_pay_setting_activity layout to code by holding typed references to a
 * CupertinoSwitch, a toolbar and a TextView under a LinearLayout root. Callers either inflate the
 * layout, optionally adding it to a parent, or pass an existing root to bind. Either way, bind
 * resolves cu_switch, toolbar and tv_no_pwd in that order and throws on the first one that is
 * missing.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;

import io.github.vejei.cupertinoswitch.CupertinoSwitch;

public final class SettingPaySettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CupertinoSwitch cuSwitch;

  @NonNull
  public final XTopToolBar toolbar;

  @NonNull
  public final TextView tvNoPwd;

  private SettingPaySettingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CupertinoSwitch cuSwitch, @NonNull XTopToolBar toolbar, @NonNull TextView tvNoPwd) {
    this.rootView = rootView;
    this.cuSwitch = cuSwitch;
    this.toolbar = toolbar;
    this.tvNoPwd = tvNoPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPaySettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPaySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.setting_pay_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPaySettingActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With both cu_switch and tv_no_pwd absent, the
      // break happens at cu_switch and the message names it.
      id = R.id.cu_switch;
      CupertinoSwitch cuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cuSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_pwd;
      TextView tvNoPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPwd == null) {
        break missingId;
      }

      return new SettingPaySettingActivityBinding((LinearLayout) rootView, cuSwitch, toolbar,
          tvNoPwd);
    }
    // id is declared outside the labeled block so its last value survives the break;
    // getResourceName turns that integer into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
