/*
 * Gives typed access to the bind-new-mobile form: a LinearLayout root with two XEditText inputs,
 * two ImageViews, two TextViews, an EasyTextView and the toolbar. inflate builds the tree from
 * R.layout.setting_bind_new_mobile_activity. bind then resolves all eight children by ID, in the
 * order the fields are declared, before calling the private constructor. A built instance holds
 * only non-null references, and any absent child stops bind with a NullPointerException naming its
 * ID.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyTextView;
import com.xw.repo.XEditText;

public final class SettingBindNewMobileActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cantGetCode;

  @NonNull
  public final XEditText etMobileInput;

  @NonNull
  public final XEditText etVerCode;

  @NonNull
  public final ImageView ivMobileDelete;

  @NonNull
  public final ImageView ivVerDelete;

  @NonNull
  public final XTopToolBar toolbar;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final EasyTextView tvSubmit;

  private SettingBindNewMobileActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cantGetCode, @NonNull XEditText etMobileInput,
      @NonNull XEditText etVerCode, @NonNull ImageView ivMobileDelete,
      @NonNull ImageView ivVerDelete, @NonNull XTopToolBar toolbar, @NonNull TextView tvSendCode,
      @NonNull EasyTextView tvSubmit) {
    this.rootView = rootView;
    this.cantGetCode = cantGetCode;
    this.etMobileInput = etMobileInput;
    this.etVerCode = etVerCode;
    this.ivMobileDelete = ivMobileDelete;
    this.ivVerDelete = ivVerDelete;
    this.toolbar = toolbar;
    this.tvSendCode = tvSendCode;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root neither receives a parent's layout params
   * nor is attached.
   */
  @NonNull
  public static SettingBindNewMobileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBindNewMobileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent rather than the form's root, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.setting_bind_new_mobile_activity, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if et_ver_code is absent, cant_get_code and et_mobile_input are found, id becomes
   * R.id.et_ver_code, and the break skips the remaining five lookups, so the error names
   * et_ver_code.
   */
  @NonNull
  public static SettingBindNewMobileActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.cant_get_code;
      TextView cantGetCode = ViewBindings.findChildViewById(rootView, id);
      if (cantGetCode == null) {
        break missingId;
      }

      id = R.id.et_mobile_input;
      XEditText etMobileInput = ViewBindings.findChildViewById(rootView, id);
      if (etMobileInput == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      XEditText etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.iv_mobile_delete;
      ImageView ivMobileDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMobileDelete == null) {
        break missingId;
      }

      id = R.id.iv_ver_delete;
      ImageView ivVerDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivVerDelete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      EasyTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new SettingBindNewMobileActivityBinding((LinearLayout) rootView, cantGetCode,
          etMobileInput, etVerCode, ivMobileDelete, ivVerDelete, toolbar, tvSendCode, tvSubmit);
    }
    // getResourceName turns the numeric ID back into its resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
