/*
 * Holds typed references to the views of the setting_verify_mobile_code_activity layout, whose
 * root is a LinearLayout. Both inflate overloads build the view tree and hand it to bind, and bind
 * can also be called on a tree inflated elsewhere. bind looks up each required child by id and
 * throws as soon as one is absent, so a constructed instance holds a non-null reference for every
 * field. The class keeps no state beyond these final view references.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.codeet.VerificationCodeEditText;
import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;

public final class SettingVerifyMobileCodeActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cantGetCode;

    @NonNull
    public final TextView countDown;

    /**
     * Not looked up by id: bind casts the root view itself, so this field and getRoot return the
     * same LinearLayout object.
     */
    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final TextView sendNum;

    @NonNull
    public final TextView text;

    @NonNull
    public final XTopToolBar toolbar;

    @NonNull
    public final VerificationCodeEditText verifyCode;

    private SettingVerifyMobileCodeActivityBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cantGetCode, @NonNull TextView countDown,
            @NonNull LinearLayout rootContainer, @NonNull TextView sendNum, @NonNull TextView text,
            @NonNull XTopToolBar toolbar, @NonNull VerificationCodeEditText verifyCode) {
        this.rootView = rootView;
        this.cantGetCode = cantGetCode;
        this.countDown = countDown;
        this.rootContainer = rootContainer;
        this.sendNum = sendNum;
        this.text = text;
        this.toolbar = toolbar;
        this.verifyCode = verifyCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingVerifyMobileCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout_* attributes on the layout's root are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingVerifyMobileCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params. LayoutInflater would otherwise return the parent rather than the
        // layout's root, and bind needs the layout's own root. Attaching is done by addView below
        // instead.
        View root = inflater.inflate(R.layout.setting_verify_mobile_code_activity, parent, false);
        // Calling this with attachToParent true and a null parent makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingVerifyMobileCodeActivityBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to one error path after it. id is set before
        // each lookup, so on exit it still holds the id that was not found. Lookups run in a fixed
        // order, so when several views are missing only the first in that order is reported.
        missingId: {
            id = R.id.cant_get_code;
            TextView cantGetCode = ViewBindings.findChildViewById(rootView, id);
            if (cantGetCode == null) {
                break missingId;
            }

            id = R.id.count_down;
            TextView countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) {
                break missingId;
            }

            // The root is used directly here, so a root that is not a LinearLayout fails with
            // ClassCastException rather than the missing-view error.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.send_num;
            TextView sendNum = ViewBindings.findChildViewById(rootView, id);
            if (sendNum == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.toolbar;
            XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.verify_code;
            VerificationCodeEditText verifyCode = ViewBindings.findChildViewById(rootView, id);
            if (verifyCode == null) {
                break missingId;
            }

            return new SettingVerifyMobileCodeActivityBinding((LinearLayout) rootView, cantGetCode,
                    countDown, rootContainer, sendNum, text, toolbar, verifyCode);
        }
        // Turns the numeric id into its full resource name (package:type/entry) for the message.
        // For example, if count_down is absent, id still holds R.id.count_down and the exception
        // names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
