/*
 * Gives typed access to the setting_prepare_send_sms_code_activity layout: two LinearLayout
 * containers, a back image, a get-code text view and four TextViews, all under a LinearLayout
 * root. Both inflate overloads end in bind, which resolves the eight ids in declaration order. It
 * either returns a fully filled binding or throws for the first id not found.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyTextView;

public final class SettingPrepareSendSmsCodeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * firstContainer and secondContainer share the LinearLayout type and are told apart only by the
   * ids first_container and second_container used in bind.
   */
  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final EasyTextView tvGetCode;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Five of the parameters are TextView or its subclass, so the argument order in bind must match
   * this list; a swap compiles without error.
   */
  private SettingPrepareSendSmsCodeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstContainer, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout secondContainer, @NonNull EasyTextView tvGetCode,
      @NonNull TextView tvMobile, @NonNull TextView tvSubTitle, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.ivBack = ivBack;
    this.secondContainer = secondContainer;
    this.tvGetCode = tvGetCode;
    this.tvMobile = tvMobile;
    this.tvSubTitle = tvSubTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPrepareSendSmsCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPrepareSendSmsCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.setting_prepare_send_sms_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPrepareSendSmsCodeActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break carries it out. If only tv_tips is missing,
      // six lookups succeed, the seventh breaks, and tv_title is never searched.
      id = R.id.first_container;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      EasyTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new SettingPrepareSendSmsCodeActivityBinding((LinearLayout) rootView, firstContainer,
          ivBack, secondContainer, tvGetCode, tvMobile, tvSubTitle, tvTips, tvTitle);
    }
    // id still holds the value from the failed lookup, which getResourceName turns into the name
    // shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
