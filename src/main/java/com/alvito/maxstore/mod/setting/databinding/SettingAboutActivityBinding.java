/*
 * Holds typed references to the about screen's root LinearLayout and ten of its child views, so
 * callers read fields instead of repeating ID lookups. Either inflate overload builds the view
 * tree from R.layout.setting_about_activity and hands it to bind. A caller that already has the
 * tree can call bind directly. bind finds each child by ID and passes it to the private
 * constructor, which sets every final field once. An instance therefore exists only with all views
 * present, and an absent child makes bind throw a NullPointerException naming that ID.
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

public final class SettingAboutActivityBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as LinearLayout rather than plain
   * View, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout rlBusinessLicense;

  @NonNull
  public final RelativeLayout rlDfProtocol;

  @NonNull
  public final RelativeLayout rlPrivacyProtocol;

  @NonNull
  public final RelativeLayout rlRiskControlRulesProtocol;

  @NonNull
  public final XTopToolBar toolbar;

  @NonNull
  public final TextView tvDfProtocol;

  @NonNull
  public final TextView tvPrivacyProtocol;

  @NonNull
  public final TextView tvRiskControlRulesProtocol;

  @NonNull
  public final TextView tvVersion;

  private SettingAboutActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout rlBusinessLicense, @NonNull RelativeLayout rlDfProtocol,
      @NonNull RelativeLayout rlPrivacyProtocol,
      @NonNull RelativeLayout rlRiskControlRulesProtocol, @NonNull XTopToolBar toolbar,
      @NonNull TextView tvDfProtocol, @NonNull TextView tvPrivacyProtocol,
      @NonNull TextView tvRiskControlRulesProtocol, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.rlBusinessLicense = rlBusinessLicense;
    this.rlDfProtocol = rlDfProtocol;
    this.rlPrivacyProtocol = rlPrivacyProtocol;
    this.rlRiskControlRulesProtocol = rlRiskControlRulesProtocol;
    this.toolbar = toolbar;
    this.tvDfProtocol = tvDfProtocol;
    this.tvPrivacyProtocol = tvPrivacyProtocol;
    this.tvRiskControlRulesProtocol = tvRiskControlRulesProtocol;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static SettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params that suit it, but attachToRoot is
    // false because attaching would make inflate return parent instead of the layout root, and
    // bind must receive the root.
    View root = inflater.inflate(R.layout.setting_about_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten IDs in a fixed order and reports only the first absent one. For example, if
   * only tv_version is missing, the nine earlier lookups succeed, id is left at R.id.tv_version,
   * and the message ends with id/tv_version.
   */
  @NonNull
  public static SettingAboutActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rl_business_license;
      RelativeLayout rlBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (rlBusinessLicense == null) {
        break missingId;
      }

      id = R.id.rl_df_protocol;
      RelativeLayout rlDfProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rlDfProtocol == null) {
        break missingId;
      }

      id = R.id.rl_privacy_protocol;
      RelativeLayout rlPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.rl_risk_control_rules_protocol;
      RelativeLayout rlRiskControlRulesProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rlRiskControlRulesProtocol == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_df_protocol;
      TextView tvDfProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvDfProtocol == null) {
        break missingId;
      }

      id = R.id.tv_privacy_protocol;
      TextView tvPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.tv_risk_control_rules_protocol;
      TextView tvRiskControlRulesProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskControlRulesProtocol == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new SettingAboutActivityBinding((LinearLayout) rootView, ivLogo, rlBusinessLicense,
          rlDfProtocol, rlPrivacyProtocol, rlRiskControlRulesProtocol, toolbar, tvDfProtocol,
          tvPrivacyProtocol, tvRiskControlRulesProtocol, tvVersion);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
