/*
 * Gives typed access to the views of the login_for_account_slice layout, a RelativeLayout root
 * with sixteen bound children. inflate builds the tree and calls bind, which looks up each child
 * id in order. For the login_click_item view, bind delegates to LoginAccountClickItemBinding.bind,
 * so that nested view is exposed as its own binding object rather than a plain View. Only when
 * every lookup succeeds does bind call the private constructor; otherwise it throws on the first
 * missing id.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.login.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.xw.repo.XEditText;

public final class LoginForAccountSliceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View accountIcon;

  @NonNull
  public final XEditText etAccountInput;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final FrameLayout flShowPwd;

  @NonNull
  public final ImageView ivAccountDelete;

  @NonNull
  public final ImageView ivPasswordDelete;

  @NonNull
  public final AppCompatImageView ivShowPwd;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final EasyLinearLayout llExperience;

  /**
   * Holds the object returned by LoginAccountClickItemBinding.bind for the login_click_item view,
   * not that view itself.
   */
  @NonNull
  public final LoginAccountClickItemBinding loginClickItem;

  @NonNull
  public final View pwdIcon;

  @NonNull
  public final EasyRelativeLayout rlAccount;

  @NonNull
  public final EasyRelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlProblem;

  @NonNull
  public final TextView tvAccountBindNewCard;

  @NonNull
  public final TextView tvForgotPwd;

  /**
   * Reached only from bind, after every argument, the nested binding included, has been obtained
   * non-null.
   */
  private LoginForAccountSliceBinding(@NonNull RelativeLayout rootView, @NonNull View accountIcon,
      @NonNull XEditText etAccountInput, @NonNull EditText etPassword,
      @NonNull FrameLayout flShowPwd, @NonNull ImageView ivAccountDelete,
      @NonNull ImageView ivPasswordDelete, @NonNull AppCompatImageView ivShowPwd,
      @NonNull LinearLayout llAction, @NonNull EasyLinearLayout llExperience,
      @NonNull LoginAccountClickItemBinding loginClickItem, @NonNull View pwdIcon,
      @NonNull EasyRelativeLayout rlAccount, @NonNull EasyRelativeLayout rlPassword,
      @NonNull RelativeLayout rlProblem, @NonNull TextView tvAccountBindNewCard,
      @NonNull TextView tvForgotPwd) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.etAccountInput = etAccountInput;
    this.etPassword = etPassword;
    this.flShowPwd = flShowPwd;
    this.ivAccountDelete = ivAccountDelete;
    this.ivPasswordDelete = ivPasswordDelete;
    this.ivShowPwd = ivShowPwd;
    this.llAction = llAction;
    this.llExperience = llExperience;
    this.loginClickItem = loginClickItem;
    this.pwdIcon = pwdIcon;
    this.rlAccount = rlAccount;
    this.rlPassword = rlPassword;
    this.rlProblem = rlProblem;
    this.tvAccountBindNewCard = tvAccountBindNewCard;
    this.tvForgotPwd = tvForgotPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind searched; the cast in bind guarantees that type.
    return rootView;
  }

  @NonNull
  public static LoginForAccountSliceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginForAccountSliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given, since
    // with true the inflater would return the parent. The parent then only supplies layout params.
    View root = inflater.inflate(R.layout.login_for_account_slice, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginForAccountSliceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block is how a missing view is signalled. Control then reaches
    // the throw with id set to the lookup that failed.
    missingId: {
      id = R.id.account_icon;
      View accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.et_account_input;
      // The lookup is typed by the variable it is assigned to. If the view found is not an
      // XEditText, the assignment throws ClassCastException rather than taking the missing-id
      // path.
      XEditText etAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (etAccountInput == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.fl_show_pwd;
      FrameLayout flShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (flShowPwd == null) {
        break missingId;
      }

      id = R.id.iv_account_delete;
      ImageView ivAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountDelete == null) {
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
      // The found view goes to LoginAccountClickItemBinding.bind before the next lookup, so any
      // exception from that call leaves this method before pwd_icon and the later ids are looked
      // up.
      LoginAccountClickItemBinding binding_loginClickItem = LoginAccountClickItemBinding.bind(loginClickItem);

      id = R.id.pwd_icon;
      View pwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (pwdIcon == null) {
        break missingId;
      }

      id = R.id.rl_account;
      EasyRelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_password;
      EasyRelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rl_problem;
      RelativeLayout rlProblem = ViewBindings.findChildViewById(rootView, id);
      if (rlProblem == null) {
        break missingId;
      }

      id = R.id.tv_account_bind_new_card;
      TextView tvAccountBindNewCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBindNewCard == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pwd;
      TextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LoginForAccountSliceBinding((RelativeLayout) rootView, accountIcon, etAccountInput,
          etPassword, flShowPwd, ivAccountDelete, ivPasswordDelete, ivShowPwd, llAction,
          llExperience, binding_loginClickItem, pwdIcon, rlAccount, rlPassword, rlProblem,
          tvAccountBindNewCard, tvForgotPwd);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // et_password is missing, account_icon and et_account_input were found and id was set to
    // R.id.et_password, so the message names it and the thirteen later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
