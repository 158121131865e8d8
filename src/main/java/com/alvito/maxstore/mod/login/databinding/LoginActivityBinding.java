/*
 * Binds the login_activity layout: a RelativeLayout root holding a close icon, a logo icon, an
 * EasyLinearLayout, a DslTabLayout and a ViewPager2. inflate creates the view tree and hands it to
 * bind, which resolves the five children in a fixed order. bind either returns an instance whose
 * fields are all non-null or throws, naming the first id it could not find.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.alvito.maxstore.mod.login.R;
import com.github.easyview.EasyLinearLayout;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseLogin;

  @NonNull
  public final AppCompatImageView ivDongfangfuliLogoIcon;

  @NonNull
  public final EasyLinearLayout llExperience;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPage;

  private LoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCloseLogin, @NonNull AppCompatImageView ivDongfangfuliLogoIcon,
      @NonNull EasyLinearLayout llExperience, @NonNull DslTabLayout tabLayout,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.ivCloseLogin = ivCloseLogin;
    this.ivDongfangfuliLogoIcon = ivDongfangfuliLogoIcon;
    this.llExperience = llExperience;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into layout
    // params, and the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    // Attaching here rather than through inflater.inflate keeps the return value as the inflated
    // root instead of the parent; attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so when a check breaks out of the labelled
      // block the shared variable identifies the missing view; only the first missing view in this
      // order is reported.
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

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root throws
      // ClassCastException here, after all children were found.
      return new LoginActivityBinding((RelativeLayout) rootView, ivCloseLogin,
          ivDongfangfuliLogoIcon, llExperience, tabLayout, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
