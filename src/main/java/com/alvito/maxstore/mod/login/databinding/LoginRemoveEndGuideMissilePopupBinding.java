/*
 * Binds the guide-missile popup layout: an EasyConstraintLayout root and six required children,
 * two ImageViews and four text views. The inflate overloads build the view tree and delegate to
 * bind. bind resolves every child and either returns a complete binding or throws, naming the
 * first id it could not find.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.login.R;
import com.github.easyview.EasyConstraintLayout;
import com.github.easyview.EasyTextView;

public final class LoginRemoveEndGuideMissilePopupBinding implements ViewBinding {
  @NonNull
  private final EasyConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGuideMissile;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOtheLoginMethod;

  @NonNull
  public final EasyTextView tvSkipApplet;

  @NonNull
  public final TextView tvTitle;

  private LoginRemoveEndGuideMissilePopupBinding(@NonNull EasyConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivGuideMissile, @NonNull TextView tvContent,
      @NonNull TextView tvOtheLoginMethod, @NonNull EasyTextView tvSkipApplet,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGuideMissile = ivGuideMissile;
    this.tvContent = tvContent;
    this.tvOtheLoginMethod = tvOtheLoginMethod;
    this.tvSkipApplet = tvSkipApplet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public EasyConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRemoveEndGuideMissilePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRemoveEndGuideMissilePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false here. Attachment, if
    // wanted, happens once through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_remove_end_guide_missile_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRemoveEndGuideMissilePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, and the first null leaves the block through break. For
    // example, if iv_close and iv_guide_missile are found but tv_content is not, id holds
    // R.id.tv_content when control leaves, that name goes into the exception, and later views are
    // never looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_guide_missile;
      ImageView ivGuideMissile = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideMissile == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_othe_login_method;
      TextView tvOtheLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvOtheLoginMethod == null) {
        break missingId;
      }

      id = R.id.tv_skip_applet;
      EasyTextView tvSkipApplet = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipApplet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to EasyConstraintLayout throws ClassCastException if the inflated layout
      // has another root type.
      return new LoginRemoveEndGuideMissilePopupBinding((EasyConstraintLayout) rootView, ivClose,
          ivGuideMissile, tvContent, tvOtheLoginMethod, tvSkipApplet, tvTitle);
    }
    // getResourceName converts the last id tried into its full resource name, so the message names
    // the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
