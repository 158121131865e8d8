/*
 * Wraps the view tree inflated from R.layout.setting_index_simple_activity in one object with a
 * typed, final field for each of 27 required descendant views, plus the root. The public inflate
 * methods inflate the layout, optionally add it to a parent, and pass the result to bind. bind
 * looks up every id in a fixed order and builds the object through the private constructor only
 * when all of them are found. If any is absent, it throws instead. Once built, the object never
 * changes, and getRoot hands back the LinearLayout root for the caller to show.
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

/**
 * 设置
 */
public final class SettingIndexSimpleActivityBinding implements ViewBinding {
    /**
     * Holds the exact view given to bind, after bind has cast it to LinearLayout. It is private,
     * so callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This and the other public view fields are set once by the constructor, and bind only calls
     * the constructor after every lookup returned non-null. On any built binding, none of them is
     * null.
     */
    @NonNull
    public final EasyLinearLayout ellLoginSetting;

    @NonNull
    public final EasyLinearLayout ellLoginSettingSecond;

    @NonNull
    public final EasyRelativeLayout erlAccount;

    @NonNull
    public final EasyRelativeLayout erlAccountsSecurity;

    @NonNull
    public final EasyRelativeLayout erlClearCache;

    @NonNull
    public final EasyRelativeLayout erlGiveABoost;

    @NonNull
    public final EasyRelativeLayout erlMobile;

    @NonNull
    public final EasyRelativeLayout erlNotification;

    @NonNull
    public final ImageView ivAboutArrow;

    @NonNull
    public final ImageView ivCacheArrow;

    @NonNull
    public final ImageView ivGiveABoostArrow;

    @NonNull
    public final ImageView ivNotificationArrow;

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

    /**
     * Declared as plain View, so any view type carrying this id passes bind. Callers must cast it
     * themselves to use a narrower API.
     */
    @NonNull
    public final View spaceAccountsSecurity;

    @NonNull
    public final XTopToolBar topBar;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvCacheCount;

    @NonNull
    public final TextView tvGiveABoostCount;

    @NonNull
    public final EasyTextView tvLogOut;

    @NonNull
    public final TextView tvMobile;

    @NonNull
    public final TextView tvNotificationCount;

    @NonNull
    public final TextView tvVersion;

    /**
     * Arguments are positional, and several share a type; for example, six are RelativeLayout.
     * Swapping two in bind's call would still compile but would put the wrong views in the fields.
     */
    private SettingIndexSimpleActivityBinding(@NonNull LinearLayout rootView,
            @NonNull EasyLinearLayout ellLoginSetting, @NonNull EasyLinearLayout ellLoginSettingSecond,
            @NonNull EasyRelativeLayout erlAccount, @NonNull EasyRelativeLayout erlAccountsSecurity,
            @NonNull EasyRelativeLayout erlClearCache, @NonNull EasyRelativeLayout erlGiveABoost,
            @NonNull EasyRelativeLayout erlMobile, @NonNull EasyRelativeLayout erlNotification,
            @NonNull ImageView ivAboutArrow, @NonNull ImageView ivCacheArrow, @NonNull ImageView ivGiveABoostArrow,
            @NonNull ImageView ivNotificationArrow, @NonNull RelativeLayout rlAbout,
            @NonNull RelativeLayout rlDfProtocol, @NonNull RelativeLayout rlLoginPwd,
            @NonNull RelativeLayout rlPayPwd, @NonNull RelativeLayout rlPaySetting,
            @NonNull RelativeLayout rlPrivacyProtocol, @NonNull View spaceAccountsSecurity,
            @NonNull XTopToolBar topBar, @NonNull TextView tvAccount, @NonNull TextView tvCacheCount,
            @NonNull TextView tvGiveABoostCount, @NonNull EasyTextView tvLogOut, @NonNull TextView tvMobile,
            @NonNull TextView tvNotificationCount, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.ellLoginSetting = ellLoginSetting;
        this.ellLoginSettingSecond = ellLoginSettingSecond;
        this.erlAccount = erlAccount;
        this.erlAccountsSecurity = erlAccountsSecurity;
        this.erlClearCache = erlClearCache;
        this.erlGiveABoost = erlGiveABoost;
        this.erlMobile = erlMobile;
        this.erlNotification = erlNotification;
        this.ivAboutArrow = ivAboutArrow;
        this.ivCacheArrow = ivCacheArrow;
        this.ivGiveABoostArrow = ivGiveABoostArrow;
        this.ivNotificationArrow = ivNotificationArrow;
        this.rlAbout = rlAbout;
        this.rlDfProtocol = rlDfProtocol;
        this.rlLoginPwd = rlLoginPwd;
        this.rlPayPwd = rlPayPwd;
        this.rlPaySetting = rlPaySetting;
        this.rlPrivacyProtocol = rlPrivacyProtocol;
        this.spaceAccountsSecurity = spaceAccountsSecurity;
        this.topBar = topBar;
        this.tvAccount = tvAccount;
        this.tvCacheCount = tvCacheCount;
        this.tvGiveABoostCount = tvGiveABoostCount;
        this.tvLogOut = tvLogOut;
        this.tvMobile = tvMobile;
        this.tvNotificationCount = tvNotificationCount;
        this.tvVersion = tvVersion;
    }

    /**
     * For an inflate call, this is the top view of the inflated layout. For a direct bind call, it
     * is whatever view was passed in.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root gets no layout params from a parent, and it stays
     * detached until the caller attaches it.
     */
    @NonNull
    public static SettingIndexSimpleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent must be non-null whenever attachToParent is true, because parent.addView would
     * throw a NullPointerException otherwise.
     */
    @NonNull
    public static SettingIndexSimpleActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root's layout_ attributes become params
        // of the parent's type. Passing false keeps the inflater from attaching the view. The
        // addView below attaches it before bind runs, so if bind throws, the view is already in
        // the parent.
        View view_ = inflater.inflate(R.layout.setting_index_simple_activity, parent, false);
        if (attachToParent) {
            parent.addView(view_);
        }
        return SettingIndexSimpleActivityBinding.bind(view_);
    }

    /**
     * Can also be used on a view that was inflated elsewhere. It never returns null: each failure
     * ends in an exception.
     */
    @NonNull
    public static SettingIndexSimpleActivityBinding bind(@NonNull View rootView_) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // id is overwritten before each lookup, so after a break it holds the id that failed. If
        // both tv_account and tv_version are absent, the block stops at tv_account because that
        // lookup comes first. The exception names only tv_account, and tv_version is never
        // searched.
        missingId: {
            id = R.id.ell_login_setting;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself. If rootView_ is not a ViewGroup, it returns null, so this first check fails.
            // The generic result is cast to the declared type here, and a view of another class
            // with this id causes a ClassCastException.
            EasyLinearLayout ellLoginSetting = ViewBindings.findChildViewById(rootView_, id);
            if (ellLoginSetting == null) {
                break missingId;
            }

            id = R.id.ell_login_setting_second;
            EasyLinearLayout ellLoginSettingSecond = ViewBindings.findChildViewById(rootView_, id);
            if (ellLoginSettingSecond == null) {
                break missingId;
            }

            id = R.id.erl_account;
            EasyRelativeLayout erlAccount = ViewBindings.findChildViewById(rootView_, id);
            if (erlAccount == null) {
                break missingId;
            }

            id = R.id.erl_accounts_security;
            EasyRelativeLayout erlAccountsSecurity = ViewBindings.findChildViewById(rootView_, id);
            if (erlAccountsSecurity == null) {
                break missingId;
            }

            id = R.id.erl_clear_cache;
            EasyRelativeLayout erlClearCache = ViewBindings.findChildViewById(rootView_, id);
            if (erlClearCache == null) {
                break missingId;
            }

            id = R.id.erl_give_a_boost;
            EasyRelativeLayout erlGiveABoost = ViewBindings.findChildViewById(rootView_, id);
            if (erlGiveABoost == null) {
                break missingId;
            }

            id = R.id.erl_mobile;
            EasyRelativeLayout erlMobile = ViewBindings.findChildViewById(rootView_, id);
            if (erlMobile == null) {
                break missingId;
            }

            id = R.id.erl_notification;
            EasyRelativeLayout erlNotification = ViewBindings.findChildViewById(rootView_, id);
            if (erlNotification == null) {
                break missingId;
            }

            id = R.id.iv_about_arrow;
            ImageView ivAboutArrow = ViewBindings.findChildViewById(rootView_, id);
            if (ivAboutArrow == null) {
                break missingId;
            }

            id = R.id.iv_cache_arrow;
            ImageView ivCacheArrow = ViewBindings.findChildViewById(rootView_, id);
            if (ivCacheArrow == null) {
                break missingId;
            }

            id = R.id.iv_give_a_boost_arrow;
            ImageView ivGiveABoostArrow = ViewBindings.findChildViewById(rootView_, id);
            if (ivGiveABoostArrow == null) {
                break missingId;
            }

            id = R.id.iv_notification_arrow;
            ImageView ivNotificationArrow = ViewBindings.findChildViewById(rootView_, id);
            if (ivNotificationArrow == null) {
                break missingId;
            }

            id = R.id.rl_about;
            RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView_, id);
            if (rlAbout == null) {
                break missingId;
            }

            id = R.id.rl_df_protocol;
            RelativeLayout rlDfProtocol = ViewBindings.findChildViewById(rootView_, id);
            if (rlDfProtocol == null) {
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

            id = R.id.rl_privacy_protocol;
            RelativeLayout rlPrivacyProtocol = ViewBindings.findChildViewById(rootView_, id);
            if (rlPrivacyProtocol == null) {
                break missingId;
            }

            id = R.id.space_accounts_security;
            View spaceAccountsSecurity = ViewBindings.findChildViewById(rootView_, id);
            if (spaceAccountsSecurity == null) {
                break missingId;
            }

            id = R.id.top_bar;
            XTopToolBar topBar = ViewBindings.findChildViewById(rootView_, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextView tvAccount = ViewBindings.findChildViewById(rootView_, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_cache_count;
            TextView tvCacheCount = ViewBindings.findChildViewById(rootView_, id);
            if (tvCacheCount == null) {
                break missingId;
            }

            id = R.id.tv_give_a_boost_count;
            TextView tvGiveABoostCount = ViewBindings.findChildViewById(rootView_, id);
            if (tvGiveABoostCount == null) {
                break missingId;
            }

            id = R.id.tv_log_out;
            EasyTextView tvLogOut = ViewBindings.findChildViewById(rootView_, id);
            if (tvLogOut == null) {
                break missingId;
            }

            id = R.id.tv_mobile;
            TextView tvMobile = ViewBindings.findChildViewById(rootView_, id);
            if (tvMobile == null) {
                break missingId;
            }

            id = R.id.tv_notification_count;
            TextView tvNotificationCount = ViewBindings.findChildViewById(rootView_, id);
            if (tvNotificationCount == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView_, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Reached only after all 27 lookups succeed. The cast to LinearLayout happens after
            // the child checks, so a missing child is reported before a wrong root type would
            // cause a ClassCastException.
            return new SettingIndexSimpleActivityBinding((LinearLayout) rootView_, ellLoginSetting,
                    ellLoginSettingSecond, erlAccount, erlAccountsSecurity, erlClearCache, erlGiveABoost, erlMobile,
                    erlNotification, ivAboutArrow, ivCacheArrow, ivGiveABoostArrow, ivNotificationArrow, rlAbout,
                    rlDfProtocol, rlLoginPwd, rlPayPwd, rlPaySetting, rlPrivacyProtocol, spaceAccountsSecurity, topBar,
                    tvAccount, tvCacheCount, tvGiveABoostCount, tvLogOut, tvMobile, tvNotificationCount, tvVersion);
        }
        // getResourceName turns the numeric id into its package:id/entry name, so the message
        // identifies the view by its layout name rather than by a number.
        String missingId = rootView_.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
