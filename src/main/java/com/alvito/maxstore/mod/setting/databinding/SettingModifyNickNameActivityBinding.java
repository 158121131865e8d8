/*
 * Inflates or wraps the setting_modify_nick_name_activity layout and gives typed access to its
 * edit text, toolbar and submit text view under a LinearLayout root. Both inflate overloads end in
 * bind, which looks up the three children by id in a fixed order and builds the binding only when
 * all are found. Otherwise it throws, naming the first id that failed.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyTextView;

/**
 * The constructor is private, so every instance comes from bind and each public field has already
 * passed its null check.
 */
public final class SettingModifyNickNameActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final XTopToolBar toolbar;

  @NonNull
  public final EasyTextView tvSubmit;

  private SettingModifyNickNameActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull XTopToolBar toolbar,
      @NonNull EasyTextView tvSubmit) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.toolbar = toolbar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingModifyNickNameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the root is returned unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingModifyNickNameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.setting_modify_nick_name_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingModifyNickNameActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The id is assigned before each lookup so a break leaves the failing id in place. For
      // example, if et_input is found but toolbar is not, the message names toolbar and tv_submit
      // is never searched.
      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      EasyTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when all three children exist.
      return new SettingModifyNickNameActivityBinding((LinearLayout) rootView, etInput, toolbar,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
