/*
 * Binds the setting_personal_onfo_activity layout: a LinearLayout root holding three
 * EasyRelativeLayout rows, three RelativeLayout rows, a toolbar field named topBar and seven
 * TextViews. Inflation hands the tree to bind, which looks up all fourteen children by id one
 * after another. It builds the binding only when every child is present. The first absent id ends
 * the search and becomes a NullPointerException carrying its resource name, so later ids are not
 * checked.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyRelativeLayout;

/**
 * Instances exist only through bind, because the constructor is private, so each public field here
 * is non-null once the binding is returned.
 */
public final class SettingPersonalOnfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyRelativeLayout erlAccount;

  @NonNull
  public final EasyRelativeLayout erlCompanyInfo;

  @NonNull
  public final EasyRelativeLayout erlMobile;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlSex;

  /**
   * This toolbar is looked up under top_bar, while the other bindings in this package use the id
   * toolbar, so code shared between them cannot assume one id.
   */
  @NonNull
  public final XTopToolBar topBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCompanyInfo;

  @NonNull
  public final TextView tvCompanyTips;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSex;

  /**
   * The constructor only stores references. Eight parameters share TextView or RelativeLayout
   * types, so a swap in the call at the end of bind would still compile and silently put the wrong
   * view in a field.
   */
  private SettingPersonalOnfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EasyRelativeLayout erlAccount, @NonNull EasyRelativeLayout erlCompanyInfo,
      @NonNull EasyRelativeLayout erlMobile, @NonNull RelativeLayout rlBirthday,
      @NonNull RelativeLayout rlNickName, @NonNull RelativeLayout rlSex,
      @NonNull XTopToolBar topBar, @NonNull TextView tvAccount, @NonNull TextView tvBirthday,
      @NonNull TextView tvCompanyInfo, @NonNull TextView tvCompanyTips, @NonNull TextView tvMobile,
      @NonNull TextView tvNickName, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.erlAccount = erlAccount;
    this.erlCompanyInfo = erlCompanyInfo;
    this.erlMobile = erlMobile;
    this.rlBirthday = rlBirthday;
    this.rlNickName = rlNickName;
    this.rlSex = rlSex;
    this.topBar = topBar;
    this.tvAccount = tvAccount;
    this.tvBirthday = tvBirthday;
    this.tvCompanyInfo = tvCompanyInfo;
    this.tvCompanyTips = tvCompanyTips;
    this.tvMobile = tvMobile;
    this.tvNickName = tvNickName;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPersonalOnfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so the caller gets a detached root to pass to
    // setContentView or add later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPersonalOnfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_personal_onfo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPersonalOnfoActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The fourteen lookups follow field order. If erl_mobile were the only missing view, the
      // first two lookups succeed, id becomes erl_mobile, the break fires, and rl_birthday through
      // tv_sex are skipped.
      id = R.id.erl_account;
      EasyRelativeLayout erlAccount = ViewBindings.findChildViewById(rootView, id);
      if (erlAccount == null) {
        break missingId;
      }

      id = R.id.erl_company_info;
      EasyRelativeLayout erlCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (erlCompanyInfo == null) {
        break missingId;
      }

      id = R.id.erl_mobile;
      EasyRelativeLayout erlMobile = ViewBindings.findChildViewById(rootView, id);
      if (erlMobile == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rl_nick_name;
      RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
      if (rlNickName == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      // The id here is top_bar, matching the topBar field rather than the toolbar name used
      // elsewhere.
      id = R.id.top_bar;
      XTopToolBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_company_info;
      TextView tvCompanyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyInfo == null) {
        break missingId;
      }

      id = R.id.tv_company_tips;
      TextView tvCompanyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyTips == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // The argument order mirrors the constructor parameters. The root cast throws
      // ClassCastException for a root that is not a LinearLayout, which is only reached after all
      // fourteen lookups pass.
      return new SettingPersonalOnfoActivityBinding((LinearLayout) rootView, erlAccount,
          erlCompanyInfo, erlMobile, rlBirthday, rlNickName, rlSex, topBar, tvAccount, tvBirthday,
          tvCompanyInfo, tvCompanyTips, tvMobile, tvNickName, tvSex);
    }
    // Reached only through a break, so id holds the single id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
