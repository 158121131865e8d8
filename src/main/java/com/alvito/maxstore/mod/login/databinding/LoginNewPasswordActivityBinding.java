/*
 * Binds the new-password layout's root LinearLayout and six required child views into final
 * fields, so callers reach them without repeated lookups. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or pass an already inflated
 * root straight to bind. bind either returns an instance with every field set or throws, so no
 * field of a constructed binding is null.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.login.R;
import com.github.easyview.EasyTextView;

public final class LoginNewPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyTextView confirmAndLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivPasswordDelete;

  @NonNull
  public final AppCompatImageView ivShowPwd;

  @NonNull
  public final TextView text;

  @NonNull
  public final XTopToolBar toolbar;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private LoginNewPasswordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EasyTextView confirmAndLogin, @NonNull EditText etPassword,
      @NonNull ImageView ivPasswordDelete, @NonNull AppCompatImageView ivShowPwd,
      @NonNull TextView text, @NonNull XTopToolBar toolbar) {
    this.rootView = rootView;
    this.confirmAndLogin = confirmAndLogin;
    this.etPassword = etPassword;
    this.ivPasswordDelete = ivPasswordDelete;
    this.ivShowPwd = ivShowPwd;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNewPasswordActivityBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNewPasswordActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the parent's layout params while attachment
    // happens only through the explicit addView below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.login_new_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNewPasswordActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block exits through break on the first missing view, and id then still holds
    // that view's id. For example, if et_password is absent, the confirm_and_login lookup
    // succeeds, id becomes R.id.et_password, the lookup returns null, and the code after the block
    // reports et_password.
    missingId: {
      id = R.id.confirm_and_login;
      EasyTextView confirmAndLogin = ViewBindings.findChildViewById(rootView, id);
      if (confirmAndLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_delete;
      ImageView ivPasswordDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordDelete == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      AppCompatImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LoginNewPasswordActivityBinding((LinearLayout) rootView, confirmAndLogin,
          etPassword, ivPasswordDelete, ivShowPwd, text, toolbar);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
