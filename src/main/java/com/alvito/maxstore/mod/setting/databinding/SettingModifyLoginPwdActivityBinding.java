/*
 * Wraps the layout R.layout.setting_modify_login_pwd_activity with nothing but its
 * ConstraintLayout root, since bind does no child lookups. inflate creates and optionally attaches
 * the tree, and bind casts it into the binding.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.mod.setting.R;

public final class SettingModifyLoginPwdActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private SettingModifyLoginPwdActivityBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingModifyLoginPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingModifyLoginPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.setting_modify_login_pwd_activity, parent, false);
        // parent must be non-null here, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return SettingModifyLoginPwdActivityBinding.bind(view);
    }

    @NonNull
    public static SettingModifyLoginPwdActivityBinding bind(@NonNull View rootView) {
        // Without this check, casting null would succeed and produce a binding whose getRoot
        // returns null. There are no child lookups that would otherwise fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws a ClassCastException if the root is not a ConstraintLayout.
        return new SettingModifyLoginPwdActivityBinding((ConstraintLayout) rootView);
    }
}
