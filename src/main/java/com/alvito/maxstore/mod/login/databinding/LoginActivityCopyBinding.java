/*
 * Binds the login_activity_copy layout: a RelativeLayout root with thirteen required child views,
 * among them a CheckBox, a DslTabLayout with a ViewPager2, an LCardView, an EasyRelativeLayout
 * container and several TextViews. The inflate overloads produce the view tree and pass it to
 * bind, which checks the children one by one and builds the instance only when every one is
 * present.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.alvito.maxstore.mod.login.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;

import www.linwg.org.lib.LCardView;

public final class LoginActivityCopyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView ivCloseLogin;

  @NonNull
  public final AppCompatImageView ivDongfangfuliLogoIcon;

  @NonNull
  public final EasyLinearLayout llExperience;

  @NonNull
  public final EasyRelativeLayout loginContainer;

  @NonNull
  public final RelativeLayout rlTabLayout;

  @NonNull
  public final LCardView shadowView;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvAgreeText;

  @NonNull
  public final TextView tvNumLogin;

  @NonNull
  public final TextView tvSingleLogin;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LoginActivityCopyBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull AppCompatImageView ivCloseLogin, @NonNull AppCompatImageView ivDongfangfuliLogoIcon,
      @NonNull EasyLinearLayout llExperience, @NonNull EasyRelativeLayout loginContainer,
      @NonNull RelativeLayout rlTabLayout, @NonNull LCardView shadowView,
      @NonNull DslTabLayout tabLayout, @NonNull TextView tvAccountLogin,
      @NonNull TextView tvAgreeText, @NonNull TextView tvNumLogin, @NonNull TextView tvSingleLogin,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivCloseLogin = ivCloseLogin;
    this.ivDongfangfuliLogoIcon = ivDongfangfuliLogoIcon;
    this.llExperience = llExperience;
    this.loginContainer = loginContainer;
    this.rlTabLayout = rlTabLayout;
    this.shadowView = shadowView;
    this.tabLayout = tabLayout;
    this.tvAccountLogin = tvAccountLogin;
    this.tvAgreeText = tvAgreeText;
    this.tvNumLogin = tvNumLogin;
    this.tvSingleLogin = tvSingleLogin;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the root element are not turned into layout
    // params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attach is always
    // false here and the optional addView below does the attaching, so the method returns the root
    // rather than the parent.
    View root = inflater.inflate(R.layout.login_activity_copy, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityCopyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field names, and the first null breaks out with id
      // still set to that view's id; for example, a layout lacking only tv_num_login passes ten
      // checks and the message names tv_num_login.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_close_login;
      AppCompatImageView ivCloseLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLogin == null) {
        break missingId;
      }

      id = R.id.iv_dongfangfuli_logo_icon;
      AppCompatImageView ivDongfangfuliLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDongfangfuliLogoIcon == null) {
        break missingId;
      }

      id = R.id.ll_experience;
      EasyLinearLayout llExperience = ViewBindings.findChildViewById(rootView, id);
      if (llExperience == null) {
        break missingId;
      }

      id = R.id.login_container;
      EasyRelativeLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.rl_tab_layout;
      // Typed as a plain RelativeLayout, so a view of another class under rl_tab_layout throws
      // ClassCastException at this assignment.
      RelativeLayout rlTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTabLayout == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      LCardView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_account_login;
      TextView tvAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_agree_text;
      TextView tvAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeText == null) {
        break missingId;
      }

      id = R.id.tv_num_login;
      TextView tvNumLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLogin == null) {
        break missingId;
      }

      id = R.id.tv_single_login;
      TextView tvSingleLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleLogin == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // All thirteen children were found at this point; the root itself is cast, which throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new LoginActivityCopyBinding((RelativeLayout) rootView, checkBox, ivCloseLogin,
          ivDongfangfuliLogoIcon, llExperience, loginContainer, rlTabLayout, shadowView, tabLayout,
          tvAccountLogin, tvAgreeText, tvNumLogin, tvSingleLogin, viewPage);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
