/*
 * Gives typed access to the views of login_for_account_slice_copy, whose root is a RelativeLayout.
 * bind looks up 16 ids under the root in a fixed order and hands the results to the private
 * constructor; the view under login_click_item is not stored as a view but wrapped in a nested
 * LoginAccountClickItemCopyBinding. An instance therefore exists only if this layout and the
 * nested item's own children are all present, and the first missing view is reported by name
 * through a NullPointerException.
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

public final class LoginForAccountSliceCopyBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; every other field refers to a view beneath it.
   */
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
   * Nested binding rather than a view: the item's root is reached through
   * loginClickItem.getRoot(), and its two text views through that binding's own fields.
   */
  @NonNull
  public final LoginAccountClickItemCopyBinding loginClickItem;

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
   * Called only from bind, once every lookup, including the nested bind, has succeeded.
   */
  private LoginForAccountSliceCopyBinding(@NonNull RelativeLayout rootView,
      @NonNull View accountIcon, @NonNull XEditText etAccountInput, @NonNull EditText etPassword,
      @NonNull FrameLayout flShowPwd, @NonNull ImageView ivAccountDelete,
      @NonNull ImageView ivPasswordDelete, @NonNull AppCompatImageView ivShowPwd,
      @NonNull LinearLayout llAction, @NonNull EasyLinearLayout llExperience,
      @NonNull LoginAccountClickItemCopyBinding loginClickItem, @NonNull View pwdIcon,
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

  /**
   * Returns the view bind received, narrowed to RelativeLayout by the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginForAccountSliceCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginForAccountSliceCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies the root's layout params; when
    // attachToParent is true parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.login_for_account_slice_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginForAccountSliceCopyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any missing view breaks out of this block to the throw at the end; success returns from
    // inside it.
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that failed.
      id = R.id.account_icon;
      View accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.et_account_input;
      // The unchecked generic result is narrowed to XEditText here, so a view of another class
      // under this id throws ClassCastException instead of yielding null.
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
      // Looked up as a plain View because its type is checked by the nested bind below, which
      // casts it to LinearLayout.
      View loginClickItem = ViewBindings.findChildViewById(rootView, id);
      if (loginClickItem == null) {
        break missingId;
      }
      // If the item lacks tv_bind_new_card or tv_login, the nested bind throws its own
      // NullPointerException naming that id, so the error can come from here rather than the throw
      // at the end of this method, and the lookups after this line never run.
      LoginAccountClickItemCopyBinding binding_loginClickItem = LoginAccountClickItemCopyBinding.bind(loginClickItem);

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

      // The nested binding, not the raw view, fills the loginClickItem slot; argument order must
      // match the constructor, since several neighbours share a type and a swap would still
      // compile.
      return new LoginForAccountSliceCopyBinding((RelativeLayout) rootView, accountIcon,
          etAccountInput, etPassword, flShowPwd, ivAccountDelete, ivPasswordDelete, ivShowPwd,
          llAction, llExperience, binding_loginClickItem, pwdIcon, rlAccount, rlPassword, rlProblem,
          tvAccountBindNewCard, tvForgotPwd);
    }
    // After a break, id holds the first of the 16 directly searched ids that was not found, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
