/*
 * Binds the layout R.layout.setting_login_out_confirm_popup, whose root is an EasyLinearLayout, to
 * one object with three required descendant views. inflate creates the tree and passes it to bind.
 * bind returns a complete binding or throws a NullPointerException naming the first absent id.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class SettingLoginOutConfirmPopupBinding implements ViewBinding {
    /**
     * Typed as EasyLinearLayout rather than a platform layout, so getRoot returns that class and
     * callers need no cast to use its API.
     */
    @NonNull
    private final EasyLinearLayout rootView;

    @NonNull
    public final EasyTextView tvCancel;

    @NonNull
    public final EasyTextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    /**
     * Reached only from bind, after tv_cancel, tv_confirm and tv_content have all been found.
     */
    private SettingLoginOutConfirmPopupBinding(@NonNull EasyLinearLayout rootView, @NonNull EasyTextView tvCancel,
            @NonNull EasyTextView tvConfirm, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public EasyLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingLoginOutConfirmPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingLoginOutConfirmPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here. Attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.setting_login_out_confirm_popup, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return SettingLoginOutConfirmPopupBinding.bind(view);
    }

    @NonNull
    public static SettingLoginOutConfirmPopupBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups run in the order tv_cancel, tv_confirm, tv_content. If both tv_confirm and
        // tv_content are absent, the message names tv_confirm.
        missingId: {
            id = R.id.tv_cancel;
            EasyTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            EasyTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Casting the root throws a ClassCastException if the view passed to bind is not an
            // EasyLinearLayout.
            return new SettingLoginOutConfirmPopupBinding((EasyLinearLayout) rootView, tvCancel, tvConfirm, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
