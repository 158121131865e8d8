/*
 * Binds the env-switch screen layout to typed fields. inflate builds the view tree from
 * R.layout.setting_env_switch_activity and hands its root to bind. bind looks up each of sixteen
 * child views by id and passes them, with the root, to the private constructor. bind fails fast
 * with a NullPointerException naming the first absent id, so a constructed instance always holds
 * every view non-null. Callers reach the tree through getRoot and reach the children through
 * public final fields that never change after construction.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class SettingEnvSwitchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputPageCode;

  @NonNull
  public final EditText etUrlInput;

  @NonNull
  public final EasyLinearLayout llEnvContainer;

  @NonNull
  public final EasyLinearLayout llNetGray;

  @NonNull
  public final EasyLinearLayout llPageCodeContainer;

  @NonNull
  public final EasyLinearLayout llUrlInputContainer;

  @NonNull
  public final EasyLinearLayout llWebControlContainer;

  @NonNull
  public final SwitchCompat swtGrayNet;

  @NonNull
  public final SwitchCompat swtWebConsole;

  @NonNull
  public final SwitchCompat swtWebError;

  @NonNull
  public final XTopToolBar toolbar;

  @NonNull
  public final EasyTextView tvEnv;

  @NonNull
  public final TextView tvEnvType;

  @NonNull
  public final EasyTextView tvGoWeb;

  @NonNull
  public final EasyTextView tvPagecode;

  @NonNull
  public final EasyTextView tvUrlClear;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so the fields need no
   * null checks later.
   */
  private SettingEnvSwitchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputPageCode, @NonNull EditText etUrlInput,
      @NonNull EasyLinearLayout llEnvContainer, @NonNull EasyLinearLayout llNetGray,
      @NonNull EasyLinearLayout llPageCodeContainer,
      @NonNull EasyLinearLayout llUrlInputContainer,
      @NonNull EasyLinearLayout llWebControlContainer, @NonNull SwitchCompat swtGrayNet,
      @NonNull SwitchCompat swtWebConsole, @NonNull SwitchCompat swtWebError,
      @NonNull XTopToolBar toolbar, @NonNull EasyTextView tvEnv, @NonNull TextView tvEnvType,
      @NonNull EasyTextView tvGoWeb, @NonNull EasyTextView tvPagecode,
      @NonNull EasyTextView tvUrlClear) {
    this.rootView = rootView;
    this.etInputPageCode = etInputPageCode;
    this.etUrlInput = etUrlInput;
    this.llEnvContainer = llEnvContainer;
    this.llNetGray = llNetGray;
    this.llPageCodeContainer = llPageCodeContainer;
    this.llUrlInputContainer = llUrlInputContainer;
    this.llWebControlContainer = llWebControlContainer;
    this.swtGrayNet = swtGrayNet;
    this.swtWebConsole = swtWebConsole;
    this.swtWebError = swtWebError;
    this.toolbar = toolbar;
    this.tvEnv = tvEnv;
    this.tvEnvType = tvEnvType;
    this.tvGoWeb = tvGoWeb;
    this.tvPagecode = tvPagecode;
    this.tvUrlClear = tvUrlClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent to build layout params
   * from, and nothing is attached.
   */
  @NonNull
  public static SettingEnvSwitchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static SettingEnvSwitchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. Passing false keeps inflate
    // returning the layout root itself instead of parent, which bind needs, and the root is
    // attached by hand below only when asked.
    View root = inflater.inflate(R.layout.setting_env_switch_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingEnvSwitchActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the missing view's id and
    // skips the return. Reaching the code after the block is therefore only possible through a
    // break.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both et_input_page_code
      // and et_url_input were absent, the error would name et_input_page_code.
      id = R.id.et_input_page_code;
      EditText etInputPageCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputPageCode == null) {
        break missingId;
      }

      id = R.id.et_url_input;
      EditText etUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (etUrlInput == null) {
        break missingId;
      }

      id = R.id.ll_env_container;
      EasyLinearLayout llEnvContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEnvContainer == null) {
        break missingId;
      }

      id = R.id.ll_net_gray;
      EasyLinearLayout llNetGray = ViewBindings.findChildViewById(rootView, id);
      if (llNetGray == null) {
        break missingId;
      }

      id = R.id.ll_page_code_container;
      EasyLinearLayout llPageCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPageCodeContainer == null) {
        break missingId;
      }

      id = R.id.ll_url_input_container;
      EasyLinearLayout llUrlInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUrlInputContainer == null) {
        break missingId;
      }

      id = R.id.ll_web_control_container;
      EasyLinearLayout llWebControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWebControlContainer == null) {
        break missingId;
      }

      id = R.id.swt_gray_net;
      SwitchCompat swtGrayNet = ViewBindings.findChildViewById(rootView, id);
      if (swtGrayNet == null) {
        break missingId;
      }

      id = R.id.swt_web_console;
      SwitchCompat swtWebConsole = ViewBindings.findChildViewById(rootView, id);
      if (swtWebConsole == null) {
        break missingId;
      }

      id = R.id.swt_web_error;
      SwitchCompat swtWebError = ViewBindings.findChildViewById(rootView, id);
      if (swtWebError == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_env;
      EasyTextView tvEnv = ViewBindings.findChildViewById(rootView, id);
      if (tvEnv == null) {
        break missingId;
      }

      id = R.id.tv_env_type;
      TextView tvEnvType = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvType == null) {
        break missingId;
      }

      id = R.id.tv_go_web;
      EasyTextView tvGoWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvGoWeb == null) {
        break missingId;
      }

      id = R.id.tv_pagecode;
      EasyTextView tvPagecode = ViewBindings.findChildViewById(rootView, id);
      if (tvPagecode == null) {
        break missingId;
      }

      id = R.id.tv_url_clear;
      EasyTextView tvUrlClear = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlClear == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new SettingEnvSwitchActivityBinding((LinearLayout) rootView, etInputPageCode,
          etUrlInput, llEnvContainer, llNetGray, llPageCodeContainer, llUrlInputContainer,
          llWebControlContainer, swtGrayNet, swtWebConsole, swtWebError, toolbar, tvEnv, tvEnvType,
          tvGoWeb, tvPagecode, tvUrlClear);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, for example
    // ending in :id/tv_env, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partially bound screen or a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
