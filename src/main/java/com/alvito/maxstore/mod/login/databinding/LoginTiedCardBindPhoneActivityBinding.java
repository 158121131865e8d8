/*
 * Binds the tied-card phone-binding layout: a LinearLayout root and eight required children, among
 * them a CheckBox, two XEditText fields and an XTopToolBar. The inflate methods create the tree
 * from the layout resource and hand the root to bind. bind resolves all children in order and
 * builds the instance only when none is missing; otherwise it throws an exception naming the first
 * absent id.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.login.R;
import com.github.easyview.EasyTextView;
import com.xw.repo.XEditText;

public final class LoginTiedCardBindPhoneActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final CheckBox agreeBt;

  @NonNull
  public final XEditText etPhone;

  @NonNull
  public final XEditText etVerCode;

  @NonNull
  public final ImageView ivVerDelete;

  @NonNull
  public final XTopToolBar topBar;

  @NonNull
  public final EasyTextView tvBind;

  @NonNull
  public final TextView tvSendCode;

  private LoginTiedCardBindPhoneActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agree, @NonNull CheckBox agreeBt, @NonNull XEditText etPhone,
      @NonNull XEditText etVerCode, @NonNull ImageView ivVerDelete, @NonNull XTopToolBar topBar,
      @NonNull EasyTextView tvBind, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.agree = agree;
    this.agreeBt = agreeBt;
    this.etPhone = etPhone;
    this.etVerCode = etVerCode;
    this.ivVerDelete = ivVerDelete;
    this.topBar = topBar;
    this.tvBind = tvBind;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTiedCardBindPhoneActivityBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTiedCardBindPhoneActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches because its flag is false. When attachToParent is true,
    // parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.login_tied_card_bind_phone_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTiedCardBindPhoneActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block avoids nested ifs: each null result breaks out, leaving id on the failed
    // lookup. For example, if agree and agree_bt resolve but et_phone does not, id equals
    // R.id.et_phone, and the code after the block builds the message from that id.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.agree_bt;
      CheckBox agreeBt = ViewBindings.findChildViewById(rootView, id);
      if (agreeBt == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // If the view with this id is not an XEditText, this assignment fails with
      // ClassCastException rather than through the missing-view path.
      XEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      XEditText etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.iv_ver_delete;
      ImageView ivVerDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivVerDelete == null) {
        break missingId;
      }

      // The search is limited to the tree under rootView, so the same top_bar id used by other
      // layouts does not interfere.
      id = R.id.top_bar;
      XTopToolBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      EasyTextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root.
      return new LoginTiedCardBindPhoneActivityBinding((LinearLayout) rootView, agree, agreeBt,
          etPhone, etVerCode, ivVerDelete, topBar, tvBind, tvSendCode);
    }
    // getResourceName maps the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
