/*
 * Binds the layout R.layout.setting_log_out_account_activity to an object holding its LinearLayout
 * root and six required descendant views. inflate builds the view tree, adds it to a parent when
 * asked, and hands it to bind. bind checks each id in a fixed order and throws for the first
 * absent one, so a returned binding always has every field set.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyRelativeLayout;

public final class SettingLogOutAccountActivityBinding implements ViewBinding {
    /**
     * Holds the root given to bind, cast to LinearLayout. getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EasyRelativeLayout erlAccount;

    @NonNull
    public final EasyRelativeLayout erlLogOut;

    @NonNull
    public final RelativeLayout rlLoginPwd;

    @NonNull
    public final RelativeLayout rlPayPwd;

    @NonNull
    public final RelativeLayout rlPaySetting;

    @NonNull
    public final XTopToolBar topBar;

    /**
     * Only bind calls this, and it does so after every lookup has succeeded. Keep the argument
     * order in line with the call at the end of bind.
     */
    private SettingLogOutAccountActivityBinding(@NonNull LinearLayout rootView,
            @NonNull EasyRelativeLayout erlAccount, @NonNull EasyRelativeLayout erlLogOut,
            @NonNull RelativeLayout rlLoginPwd, @NonNull RelativeLayout rlPayPwd, @NonNull RelativeLayout rlPaySetting,
            @NonNull XTopToolBar topBar) {
        this.rootView = rootView;
        this.erlAccount = erlAccount;
        this.erlLogOut = erlLogOut;
        this.rlLoginPwd = rlLoginPwd;
        this.rlPayPwd = rlPayPwd;
        this.rlPaySetting = rlPaySetting;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingLogOutAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingLogOutAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params only, then attaches it explicitly. A null
        // parent with attachToParent true throws at addView.
        View view_ = inflater.inflate(R.layout.setting_log_out_account_activity, parent, false);
        if (attachToParent) {
            parent.addView(view_);
        }
        return SettingLogOutAccountActivityBinding.bind(view_);
    }

    /**
     * Checks erl_account, erl_log_out, rl_login_pwd, rl_pay_pwd, rl_pay_setting and top_bar in
     * that order. The first absent id becomes the exception message, and later ids are not
     * searched.
     */
    @NonNull
    public static SettingLogOutAccountActivityBinding bind(@NonNull View rootView_) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.erl_account;
            EasyRelativeLayout erlAccount = ViewBindings.findChildViewById(rootView_, id);
            if (erlAccount == null) {
                break missingId;
            }

            id = R.id.erl_log_out;
            EasyRelativeLayout erlLogOut = ViewBindings.findChildViewById(rootView_, id);
            if (erlLogOut == null) {
                break missingId;
            }

            id = R.id.rl_login_pwd;
            RelativeLayout rlLoginPwd = ViewBindings.findChildViewById(rootView_, id);
            if (rlLoginPwd == null) {
                break missingId;
            }

            id = R.id.rl_pay_pwd;
            RelativeLayout rlPayPwd = ViewBindings.findChildViewById(rootView_, id);
            if (rlPayPwd == null) {
                break missingId;
            }

            id = R.id.rl_pay_setting;
            RelativeLayout rlPaySetting = ViewBindings.findChildViewById(rootView_, id);
            if (rlPaySetting == null) {
                break missingId;
            }

            id = R.id.top_bar;
            XTopToolBar topBar = ViewBindings.findChildViewById(rootView_, id);
            if (topBar == null) {
                break missingId;
            }

            // The root cast comes after the lookups and throws a ClassCastException if the root is
            // not a LinearLayout.
            return new SettingLogOutAccountActivityBinding((LinearLayout) rootView_, erlAccount, erlLogOut, rlLoginPwd,
                    rlPayPwd, rlPaySetting, topBar);
        }
        // The message carries the resource name of the failing id, not its number.
        String missingId = rootView_.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
