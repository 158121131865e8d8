/*
 * Binds a screen made of a LinearLayout root holding an XTopToolBar, two TextViews, an XEditText
 * and an EasyTextView. Both inflate overloads funnel into bind, which looks up the five children
 * in a fixed order. It then either builds the binding or throws, naming the first id it could not
 * find.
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

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.login.R;
import com.github.easyview.EasyTextView;
import com.xw.repo.XEditText;

public final class LoginVerifyMobileActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentMsg;

  @NonNull
  public final XEditText etMobileInput;

  @NonNull
  public final TextView text;

  @NonNull
  public final XTopToolBar toolbar;

  @NonNull
  public final EasyTextView tvSendCode;

  private LoginVerifyMobileActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentMsg, @NonNull XEditText etMobileInput, @NonNull TextView text,
      @NonNull XTopToolBar toolbar, @NonNull EasyTextView tvSendCode) {
    this.rootView = rootView;
    this.contentMsg = contentMsg;
    this.etMobileInput = etMobileInput;
    this.text = text;
    this.toolbar = toolbar;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginVerifyMobileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: with no parent there are no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginVerifyMobileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false keeps the return value as the layout root that bind needs, while passing parent
    // still lets it supply layout params during inflation; the manual addView then does the
    // attaching. attachToParent=true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.login_verify_mobile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginVerifyMobileActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block while id still holds that view's id. For example,
    // if content_msg and et_mobile_input resolve but text does not, id is R.id.text when the error
    // path runs, and the toolbar and send-code views are never searched.
    missingId: {
      id = R.id.content_msg;
      TextView contentMsg = ViewBindings.findChildViewById(rootView, id);
      if (contentMsg == null) {
        break missingId;
      }

      id = R.id.et_mobile_input;
      XEditText etMobileInput = ViewBindings.findChildViewById(rootView, id);
      if (etMobileInput == null) {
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

      id = R.id.tv_send_code;
      EasyTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      return new LoginVerifyMobileActivityBinding((LinearLayout) rootView, contentMsg, etMobileInput,
          text, toolbar, tvSendCode);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message;
    // it throws Resources.NotFoundException itself if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
