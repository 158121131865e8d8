/*
 * Binds the accounts-and-security layout to typed final fields: a LinearLayout root holding
 * erlWrittenOff and toolbar. The inflate overloads create the tree from
 * R.layout.setting_accounts_and_security_activity and pass it to bind. bind finds both children by
 * ID before the private constructor runs, so a built instance never holds a null view.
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

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyRelativeLayout;

public final class SettingAccountsAndSecurityActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyRelativeLayout erlWrittenOff;

  @NonNull
  public final XTopToolBar toolbar;

  private SettingAccountsAndSecurityActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EasyRelativeLayout erlWrittenOff, @NonNull XTopToolBar toolbar) {
    this.rootView = rootView;
    this.erlWrittenOff = erlWrittenOff;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAccountsAndSecurityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAccountsAndSecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root and not parent, while parent
    // still supplies the layout params; attaching happens below only on request.
    View root = inflater.inflate(R.layout.setting_accounts_and_security_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAccountsAndSecurityActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // erl_written_off is checked first, so if both children are absent the error names it rather
      // than toolbar.
      id = R.id.erl_written_off;
      EasyRelativeLayout erlWrittenOff = ViewBindings.findChildViewById(rootView, id);
      if (erlWrittenOff == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new SettingAccountsAndSecurityActivityBinding((LinearLayout) rootView, erlWrittenOff,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
