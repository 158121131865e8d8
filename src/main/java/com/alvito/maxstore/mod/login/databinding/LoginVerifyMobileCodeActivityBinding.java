/*
 * Binds a layout with a LinearLayout root containing an XTopToolBar, a VerificationCodeEditText
 * and four TextViews held as cantGetCode, countDown, sendNum and text. The inflate overloads
 * create the view tree and delegate to bind. bind resolves the six children in declaration order
 * before the private constructor stores them. The constructor is reachable only through bind, so a
 * binding never holds a null field.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.codeet.VerificationCodeEditText;
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.login.R;

public final class LoginVerifyMobileCodeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cantGetCode;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final TextView sendNum;

  @NonNull
  public final TextView text;

  @NonNull
  public final XTopToolBar toolbar;

  @NonNull
  public final VerificationCodeEditText verifyCode;

  private LoginVerifyMobileCodeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cantGetCode, @NonNull TextView countDown, @NonNull TextView sendNum,
      @NonNull TextView text, @NonNull XTopToolBar toolbar,
      @NonNull VerificationCodeEditText verifyCode) {
    this.rootView = rootView;
    this.cantGetCode = cantGetCode;
    this.countDown = countDown;
    this.sendNum = sendNum;
    this.text = text;
    this.toolbar = toolbar;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginVerifyMobileCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginVerifyMobileCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when requested, so bind always
    // receives the layout's own top view.
    View root = inflater.inflate(R.layout.login_verify_mobile_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginVerifyMobileCodeActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Six lookups run in a fixed order, and the first one that returns null ends the block,
    // leaving id set to the missing view's id. R.id.text and R.id.toolbar are also used by the
    // mobile-entry binding; each lookup is scoped to this rootView, so the same id in another
    // layout does not interfere.
    missingId: {
      id = R.id.cant_get_code;
      TextView cantGetCode = ViewBindings.findChildViewById(rootView, id);
      if (cantGetCode == null) {
        break missingId;
      }

      id = R.id.count_down;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.send_num;
      TextView sendNum = ViewBindings.findChildViewById(rootView, id);
      if (sendNum == null) {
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

      id = R.id.verify_code;
      VerificationCodeEditText verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast assumes the root is a LinearLayout.
      return new LoginVerifyMobileCodeActivityBinding((LinearLayout) rootView, cantGetCode,
          countDown, sendNum, text, toolbar, verifyCode);
    }
    // The message is "Missing required view with ID: " followed by the resource name in
    // package:id/entry form, for example ending in id/count_down when the countdown view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
