/*
 * Holds typed references to the views of the setting_written_off_account_activity layout, whose
 * root is a RelativeLayout. That layout has a checkbox inside its own container, a bottom bar, a
 * confirm button, a toolbar and three text views. The inflate overloads create the tree and
 * delegate to bind. bind resolves all eight children by id in a fixed order, and it returns an
 * instance only when every one is found. Callers read the public final fields directly once they
 * have a binding.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyTextView;

public final class SettingWrittenOffAccountActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbCheck;

    @NonNull
    public final RelativeLayout cbContainer;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final XTopToolBar toolbar;

    /**
     * The field type is EasyTextView, so the view under tv_confirm must be that class or a
     * subclass. Otherwise the generic lookup's implicit cast throws ClassCastException when bind
     * assigns it.
     */
    @NonNull
    public final EasyTextView tvConfirm;

    @NonNull
    public final TextView tvDongfuProtocol;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final TextView tvProtocolTips;

    private SettingWrittenOffAccountActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox cbCheck, @NonNull RelativeLayout cbContainer,
            @NonNull LinearLayout llBottom, @NonNull XTopToolBar toolbar,
            @NonNull EasyTextView tvConfirm, @NonNull TextView tvDongfuProtocol,
            @NonNull TextView tvProtocol, @NonNull TextView tvProtocolTips) {
        this.rootView = rootView;
        this.cbCheck = cbCheck;
        this.cbContainer = cbContainer;
        this.llBottom = llBottom;
        this.toolbar = toolbar;
        this.tvConfirm = tvConfirm;
        this.tvDongfuProtocol = tvDongfuProtocol;
        this.tvProtocol = tvProtocol;
        this.tvProtocolTips = tvProtocolTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingWrittenOffAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: there is no parent, so the tree is returned detached and the caller
        // must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingWrittenOffAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's RelativeLayout root and not
        // the parent. Only the parent's layout params are applied at this point.
        View root = inflater.inflate(R.layout.setting_written_off_account_activity, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingWrittenOffAccountActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment comes before its lookup so that a break leaves id pointing at the
        // missing view. With cb_check present and cb_container absent, for instance, id equals
        // R.id.cb_container when the block exits.
        missingId: {
            id = R.id.cb_check;
            CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
            if (cbCheck == null) {
                break missingId;
            }

            id = R.id.cb_container;
            RelativeLayout cbContainer = ViewBindings.findChildViewById(rootView, id);
            if (cbContainer == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.toolbar;
            XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            EasyTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_dongfu_protocol;
            TextView tvDongfuProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvDongfuProtocol == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            id = R.id.tv_protocol_tips;
            TextView tvProtocolTips = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocolTips == null) {
                break missingId;
            }

            // This cast requires the root to be a RelativeLayout. A different root type throws
            // ClassCastException here, after all children have already been found.
            return new SettingWrittenOffAccountActivityBinding((RelativeLayout) rootView, cbCheck,
                    cbContainer, llBottom, toolbar, tvConfirm, tvDongfuProtocol, tvProtocol,
                    tvProtocolTips);
        }
        // Reached only through a break, so id is always set. getResourceName converts it into a
        // readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
