/*
 * Wraps the login_experience_code_popup layout, an EasyRelativeLayout root with six required
 * children, in typed fields. inflate builds the tree and passes its root to bind. bind finds each
 * child by ID, throws NullPointerException naming the first absent one, and otherwise hands all
 * six to the private constructor. Every public field is therefore non-null once an instance
 * exists.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.login.R;

/**
 * 体验码的弹框
 */
public final class LoginExperienceCodePopupBinding implements ViewBinding {
    @NonNull
    private final com.github.easyview.EasyRelativeLayout rootView;

    /**
     * AppCompatEditText rather than EditText, so the layout's widget under et_input must be
     * AppCompatEditText or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatEditText etInput;

    @NonNull
    public final AppCompatImageView ivCancel;

    @NonNull
    public final LinearLayout llGoGuestMode;

    @NonNull
    public final com.github.easyview.EasyLinearLayout llInput;

    @NonNull
    public final com.github.easyview.EasyTextView tvExperience;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind, after all six lookups succeed. The argument order must match the call
     * there.
     */
    private LoginExperienceCodePopupBinding(@NonNull com.github.easyview.EasyRelativeLayout rootView,
            @NonNull AppCompatEditText etInput, @NonNull AppCompatImageView ivCancel,
            @NonNull LinearLayout llGoGuestMode, @NonNull com.github.easyview.EasyLinearLayout llInput,
            @NonNull com.github.easyview.EasyTextView tvExperience, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivCancel = ivCancel;
        this.llGoGuestMode = llGoGuestMode;
        this.llInput = llInput;
        this.tvExperience = tvExperience;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public com.github.easyview.EasyRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginExperienceCodePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is always the new root, and then
     * attaches by hand. attachToParent true requires a non-null parent, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static LoginExperienceCodePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_experience_code_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks et_input, iv_cancel, ll_go_guest_mode, ll_input, tv_experience and tv_title in that
     * order, searching only below rootView. The root is cast to EasyRelativeLayout only after all
     * six are found.
     */
    @NonNull
    public static LoginExperienceCodePopupBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the throw after a break reports exactly the
        // view that failed. For example, a missing ll_input yields a message ending in
        // id/ll_input.
        int id;
        missingId: {
            id = R.id.et_input;
            AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }
            id = R.id.iv_cancel;
            AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }
            id = R.id.ll_go_guest_mode;
            LinearLayout llGoGuestMode = ViewBindings.findChildViewById(rootView, id);
            if (llGoGuestMode == null) {
                break missingId;
            }
            id = R.id.ll_input;
            com.github.easyview.EasyLinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
            if (llInput == null) {
                break missingId;
            }
            id = R.id.tv_experience;
            com.github.easyview.EasyTextView tvExperience = ViewBindings.findChildViewById(rootView, id);
            if (tvExperience == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new LoginExperienceCodePopupBinding((com.github.easyview.EasyRelativeLayout) rootView, etInput,
                    ivCancel, llGoGuestMode, llInput, tvExperience, tvTitle);
        }
        // Reached only through a break, because success returns inside the block. Later IDs are
        // never checked, so only one missing view is reported per call.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
