/*
 * Binds the layout R.layout.setting_modify_login_password_activity to one object with a
 * LinearLayout root and four required descendants, one of them an XEditText. inflate creates and
 * optionally attaches the tree, then calls bind. bind finds each id in order and either builds the
 * binding or throws, naming the first absent id. The object keeps the same view references for its
 * whole life.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyTextView;
import com.xw.repo.XEditText;

public final class SettingModifyLoginPasswordActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * XEditText comes from the com.xw.repo library. Its lookup fails with a ClassCastException,
     * not the missing-view exception, if a view of another class carries et_input.
     */
    @NonNull
    public final XEditText etInput;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final XTopToolBar toolbar;

    @NonNull
    public final EasyTextView tvSubmit;

    /**
     * Only bind calls this, once all four views are non-null.
     */
    private SettingModifyLoginPasswordActivityBinding(@NonNull LinearLayout rootView, @NonNull XEditText etInput,
            @NonNull ImageView ivDelete, @NonNull XTopToolBar toolbar, @NonNull EasyTextView tvSubmit) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivDelete = ivDelete;
        this.toolbar = toolbar;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingModifyLoginPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingModifyLoginPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. When attachToParent is true, the
        // view is added before bind, so a failing bind leaves it in the parent.
        View view = inflater.inflate(R.layout.setting_modify_login_password_activity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return SettingModifyLoginPasswordActivityBinding.bind(view);
    }

    @NonNull
    public static SettingModifyLoginPasswordActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Order is et_input, iv_delete, toolbar, tv_submit. Because id is reassigned before each
        // lookup, it holds the id that was being searched when the block broke off.
        missingId: {
            id = R.id.et_input;
            XEditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.toolbar;
            XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            EasyTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The root cast runs last, so a missing child is reported before a non-LinearLayout
            // root would throw.
            return new SettingModifyLoginPasswordActivityBinding((LinearLayout) rootView, etInput, ivDelete, toolbar,
                    tvSubmit);
        }
        // The resource name rather than the raw number goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
