/*
 * Binds the tied-card warning popup layout, an EasyLinearLayout root with two required children.
 * Instances come from bind, reached directly or through either inflate method, and exist only once
 * both children are found.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.login.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class LoginTiedCardWarmingPopupBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  private LoginTiedCardWarmingPopupBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView tvCancel, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTiedCardWarmingPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTiedCardWarmingPopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. When attachToParent is true, addView attaches
    // the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.login_tied_card_warming_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTiedCardWarmingPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The two lookups run in order. If tv_cancel is missing, id stays R.id.tv_cancel and
    // tv_content is never searched; if only tv_content is missing, id is R.id.tv_content.
    missingId: {
      id = R.id.tv_cancel;
      EasyTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an EasyLinearLayout.
      return new LoginTiedCardWarmingPopupBinding((EasyLinearLayout) rootView, tvCancel,
          tvContent);
    }
    // Builds the message from the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
