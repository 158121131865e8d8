/*
 * Binds the views of the setting_index_activity layout, nineteen children plus the LinearLayout
 * root, to typed final fields. The inflate overloads turn the layout into a view tree and pass its
 * root to bind. bind looks up each child id in a fixed order and builds the binding only when all
 * are found. If one is missing, the labeled block is left early and an exception names that id.
 * After construction the fields never change, so a binding stays tied to the one tree it was built
 * from.
 */
package com.alvito.maxstore.mod.setting.databinding;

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

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

public final class SettingIndexActivityBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. The LinearLayout type matches the cast bind applies to
   * the root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and filled only by the private constructor. bind passes each after
   * a null check, so they are never null. Several of them, such as this one and the erl fields,
   * use EasyLinearLayout, EasyRelativeLayout or EasyTextView, and the layout must declare those
   * same classes for the lookups in bind to assign cleanly.
   */
  @NonNull
  public final EasyLinearLayout ellLoginSetting;

  @NonNull
  public final EasyRelativeLayout erlAccount;

  @NonNull
  public final EasyRelativeLayout erlAccountsSecurity;

  @NonNull
  public final EasyRelativeLayout erlClearCache;

  @NonNull
  public final EasyRelativeLayout erlMobile;

  @NonNull
  public final ImageView ivAboutArrow;

  @NonNull
  public final ImageView ivCacheArrow;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlDfProtocol;

  @NonNull
  public final RelativeLayout rlLoginPwd;

  @NonNull
  public final RelativeLayout rlPayPwd;

  @NonNull
  public final RelativeLayout rlPaySetting;

  @NonNull
  public final RelativeLayout rlPrivacyProtocol;

  @NonNull
  public final XTopToolBar topBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCacheCount;

  @NonNull
  public final EasyTextView tvLogOut;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvVersion;

  /**
   * Reached only from bind, once every lookup has produced a view.
   */
  private SettingIndexActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EasyLinearLayout ellLoginSetting, @NonNull EasyRelativeLayout erlAccount,
      @NonNull EasyRelativeLayout erlAccountsSecurity, @NonNull EasyRelativeLayout erlClearCache,
      @NonNull EasyRelativeLayout erlMobile, @NonNull ImageView ivAboutArrow,
      @NonNull ImageView ivCacheArrow, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlDfProtocol, @NonNull RelativeLayout rlLoginPwd,
      @NonNull RelativeLayout rlPayPwd, @NonNull RelativeLayout rlPaySetting,
      @NonNull RelativeLayout rlPrivacyProtocol, @NonNull XTopToolBar topBar,
      @NonNull TextView tvAccount, @NonNull TextView tvCacheCount,
      @NonNull EasyTextView tvLogOut, @NonNull TextView tvMobile, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ellLoginSetting = ellLoginSetting;
    this.erlAccount = erlAccount;
    this.erlAccountsSecurity = erlAccountsSecurity;
    this.erlClearCache = erlClearCache;
    this.erlMobile = erlMobile;
    this.ivAboutArrow = ivAboutArrow;
    this.ivCacheArrow = ivCacheArrow;
    this.rlAbout = rlAbout;
    this.rlDfProtocol = rlDfProtocol;
    this.rlLoginPwd = rlLoginPwd;
    this.rlPayPwd = rlPayPwd;
    this.rlPaySetting = rlPaySetting;
    this.rlPrivacyProtocol = rlPrivacyProtocol;
    this.topBar = topBar;
    this.tvAccount = tvAccount;
    this.tvCacheCount = tvCacheCount;
    this.tvLogOut = tvLogOut;
    this.tvMobile = tvMobile;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates standalone with a null parent, leaving the caller to add the root to a hierarchy, for
   * instance as a content view.
   */
  @NonNull
  public static SettingIndexActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingIndexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the inflated root rather than the parent. The
    // parent, when given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.setting_index_activity, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a tree already inflated from this layout. It only looks views up and never inflates.
   */
  @NonNull
  public static SettingIndexActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The variable id always holds the id under test, so a break leaves it pointing at the first
    // missing view. Reaching the end of the block means every view was found and the method has
    // already returned.
    missingId: {
      // The lookup order is fixed. If erl_mobile and tv_version are both missing, only erl_mobile
      // is reported, since it is checked earlier.
      id = R.id.ell_login_setting;
      EasyLinearLayout ellLoginSetting = ViewBindings.findChildViewById(rootView, id);
      if (ellLoginSetting == null) {
        break missingId;
      }

      id = R.id.erl_account;
      EasyRelativeLayout erlAccount = ViewBindings.findChildViewById(rootView, id);
      if (erlAccount == null) {
        break missingId;
      }

      id = R.id.erl_accounts_security;
      EasyRelativeLayout erlAccountsSecurity = ViewBindings.findChildViewById(rootView, id);
      if (erlAccountsSecurity == null) {
        break missingId;
      }

      id = R.id.erl_clear_cache;
      EasyRelativeLayout erlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (erlClearCache == null) {
        break missingId;
      }

      id = R.id.erl_mobile;
      EasyRelativeLayout erlMobile = ViewBindings.findChildViewById(rootView, id);
      if (erlMobile == null) {
        break missingId;
      }

      id = R.id.iv_about_arrow;
      ImageView ivAboutArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutArrow == null) {
        break missingId;
      }

      id = R.id.iv_cache_arrow;
      ImageView ivCacheArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCacheArrow == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_df_protocol;
      RelativeLayout rlDfProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rlDfProtocol == null) {
        break missingId;
      }

      id = R.id.rl_login_pwd;
      RelativeLayout rlLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginPwd == null) {
        break missingId;
      }

      id = R.id.rl_pay_pwd;
      RelativeLayout rlPayPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPayPwd == null) {
        break missingId;
      }

      id = R.id.rl_pay_setting;
      RelativeLayout rlPaySetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPaySetting == null) {
        break missingId;
      }

      id = R.id.rl_privacy_protocol;
      RelativeLayout rlPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyProtocol == null) {
        break missingId;
      }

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

      id = R.id.tv_cache_count;
      TextView tvCacheCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheCount == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      EasyTextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // All nineteen lookups succeeded. A root that is not a LinearLayout would still fail here
      // with a ClassCastException.
      return new SettingIndexActivityBinding((LinearLayout) rootView, ellLoginSetting, erlAccount,
          erlAccountsSecurity, erlClearCache, erlMobile, ivAboutArrow, ivCacheArrow, rlAbout,
          rlDfProtocol, rlLoginPwd, rlPayPwd, rlPaySetting, rlPrivacyProtocol, topBar, tvAccount,
          tvCacheCount, tvLogOut, tvMobile, tvVersion);
    }
    // Resolves the numeric id to its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no caller ever gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
