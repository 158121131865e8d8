/*
 * Gathers the views of the mobile-number login layout into typed public fields, so callers can use
 * them without looking each one up by id. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds each required child by id, builds the nested click-item binding, and
 * only then calls the private constructor. If any child is absent, bind throws a
 * NullPointerException that names the missing id, so a partly filled binding is never returned.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.login.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.xw.repo.XEditText;

public final class LoginForMobileSliceCopyBinding implements ViewBinding {
  /**
   * bind casts the root it is given to RelativeLayout, so the layout's top view must be a
   * RelativeLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final LinearLayout llAction;

  @NonNull
  public final EasyLinearLayout llExperience;

  /**
   * Holds a nested binding, not a raw view: bind finds the included view under login_click_item
   * and binds it, so its children are reached through fields such as loginClickItem.tvLogin.
   */
  @NonNull
  public final LoginMobileClickItemCopyBinding loginClickItem;

  @NonNull
  public final View phoneIcon;

  @NonNull
  public final EasyRelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlProblem;

  @NonNull
  public final EasyRelativeLayout rlSmsCode;

  @NonNull
  public final TextView tvMobileBindNewCard;

  @NonNull
  public final TextView tvOneKeyLogin;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final View verifyIcon;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private LoginForMobileSliceCopyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cantGetCode, @NonNull XEditText etMobileInput, @NonNull XEditText etVerCode,
      @NonNull ImageView ivMobileDelete, @NonNull ImageView ivVerDelete,
      @NonNull LinearLayout llAction, @NonNull EasyLinearLayout llExperience,
      @NonNull LoginMobileClickItemCopyBinding loginClickItem, @NonNull View phoneIcon,
      @NonNull EasyRelativeLayout rlPhone, @NonNull RelativeLayout rlProblem,
      @NonNull EasyRelativeLayout rlSmsCode, @NonNull TextView tvMobileBindNewCard,
      @NonNull TextView tvOneKeyLogin, @NonNull TextView tvSendCode, @NonNull View verifyIcon) {
    this.rootView = rootView;
    this.cantGetCode = cantGetCode;
    this.etMobileInput = etMobileInput;
    this.etVerCode = etVerCode;
    this.ivMobileDelete = ivMobileDelete;
    this.ivVerDelete = ivVerDelete;
    this.llAction = llAction;
    this.llExperience = llExperience;
    this.loginClickItem = loginClickItem;
    this.phoneIcon = phoneIcon;
    this.rlPhone = rlPhone;
    this.rlProblem = rlProblem;
    this.rlSmsCode = rlSmsCode;
    this.tvMobileBindNewCard = tvMobileBindNewCard;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.tvSendCode = tvSendCode;
    this.verifyIcon = verifyIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static LoginForMobileSliceCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout parameters are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginForMobileSliceCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which is what bind needs; the parent still supplies the layout parameters,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.login_for_mobile_slice_copy, parent, false);
    // Passing attachToParent as true with a null parent fails with a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginForMobileSliceCopyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first missing id ends the search; if both
      // et_ver_code and tv_send_code were absent, only et_ver_code would be reported.
      id = R.id.cant_get_code;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // there is no match.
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

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_experience;
      EasyLinearLayout llExperience = ViewBindings.findChildViewById(rootView, id);
      if (llExperience == null) {
        break missingId;
      }

      id = R.id.login_click_item;
      View loginClickItem = ViewBindings.findChildViewById(rootView, id);
      if (loginClickItem == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException, naming an id inside the included
      // layout, and it needs the included view to be a LinearLayout.
      LoginMobileClickItemCopyBinding binding_loginClickItem = LoginMobileClickItemCopyBinding.bind(loginClickItem);

      id = R.id.phone_icon;
      View phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      EasyRelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_problem;
      RelativeLayout rlProblem = ViewBindings.findChildViewById(rootView, id);
      if (rlProblem == null) {
        break missingId;
      }

      id = R.id.rl_sms_code;
      EasyRelativeLayout rlSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (rlSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_mobile_bind_new_card;
      TextView tvMobileBindNewCard = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileBindNewCard == null) {
        break missingId;
      }

      id = R.id.tv_one_key_login;
      TextView tvOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.verify_icon;
      View verifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyIcon == null) {
        break missingId;
      }

      // The cast is reached only after every lookup succeeded; a root that is not a RelativeLayout
      // fails here.
      return new LoginForMobileSliceCopyBinding((RelativeLayout) rootView, cantGetCode,
          etMobileInput, etVerCode, ivMobileDelete, ivVerDelete, llAction, llExperience,
          binding_loginClickItem, phoneIcon, rlPhone, rlProblem, rlSmsCode, tvMobileBindNewCard,
          tvOneKeyLogin, tvSendCode, verifyIcon);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing tv_send_code
    // yields an id name ending in id/tv_send_code, which is clearer in the message than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
