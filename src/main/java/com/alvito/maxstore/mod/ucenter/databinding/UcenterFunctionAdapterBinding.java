/*
 * Holds typed references to the views of the ucenter_function_adapter layout: a LinearLayout with
 * an icon, a title and a spacer view. The inflate overloads create the tree, and bind resolves the
 * three children by id, in that order. bind throws on the first one that is missing.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;

public final class UcenterFunctionAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    /**
     * Declared as plain View, so any widget class under view_space is accepted without a cast
     * failure.
     */
    @NonNull
    public final View viewSpace;

    private UcenterFunctionAdapterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull View viewSpace) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.viewSpace = viewSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcenterFunctionAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the returned root is detached and its XML layout_* attributes
        // are not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcenterFunctionAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout's own root. Attachment, when
        // requested, is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ucenter_function_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcenterFunctionAdapterBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup. When a lookup returns null, the break leaves id
        // naming that view; for example, a missing tv_title leaves id equal to R.id.tv_title.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_space;
            View viewSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewSpace == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new UcenterFunctionAdapterBinding((LinearLayout) rootView, ivIcon, tvTitle,
                    viewSpace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
