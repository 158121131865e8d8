/*
 * Binds the lkpop_mall_popup layout, whose LinearLayout root holds a close image and a top image,
 * both required. Both inflate methods end in bind, which checks ivClose and then ivTop and throws
 * with the resource name of the first missing id. A returned instance therefore always has both
 * views.
 */
package com.alvito.maxstore.mod.linkpopup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.linkpopup.R;
import com.github.easyview.EasyImageView;

public final class LkpopMallPopupBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final EasyImageView ivTop;

    private LkpopMallPopupBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivClose, @NonNull EasyImageView ivTop) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivTop = ivTop;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LkpopMallPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LkpopMallPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the LayoutParams come from parent while
        // the returned root stays this layout; addView then attaches it when asked, which requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.lkpop_mall_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LkpopMallPopupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_top;
            EasyImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; a root of any other type
            // throws ClassCastException here.
            return new LkpopMallPopupBinding((LinearLayout) rootView, ivClose, ivTop);
        }
        // Reached only through a break, with id holding the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
