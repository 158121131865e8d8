/*
 * Binds the setting_verification_tips_popup layout, an EasyLinearLayout root with three
 * EasyTextViews for cancel, content and title. Both inflate overloads hand the tree to bind. bind
 * checks tv_cancel, tv_content and tv_title in that order and builds the binding only when all
 * three are found. The first missing one is reported in a NullPointerException.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class SettingVerificationTipsPopupBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView tvCancel;

  @NonNull
  public final EasyTextView tvContent;

  @NonNull
  public final EasyTextView tvTitle;

  /**
   * All three text parameters have the same type, so an argument swap in bind compiles but fills
   * the wrong field.
   */
  private SettingVerificationTipsPopupBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView tvCancel, @NonNull EasyTextView tvContent,
      @NonNull EasyTextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingVerificationTipsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingVerificationTipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, when asked for, happens
    // afterwards.
    View root = inflater.inflate(R.layout.setting_verification_tips_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingVerificationTipsPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The id is set before each lookup. If tv_cancel is found and tv_content is not, the break
      // leaves tv_content in id and tv_title is skipped.
      id = R.id.tv_cancel;
      EasyTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EasyTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      EasyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not an EasyLinearLayout throws
      // ClassCastException after all three lookups succeed.
      return new SettingVerificationTipsPopupBinding((EasyLinearLayout) rootView, tvCancel,
          tvContent, tvTitle);
    }
    // Only reached by a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
