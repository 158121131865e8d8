/*
 * Binds the lkpop_gift_popup layout, whose root is a LinearLayout, to its close icon and GIF image
 * view. inflate creates the layout and passes the root to bind. bind finds iv_close and then
 * top_image by id and builds the binding only when both exist; otherwise it throws, naming the
 * first absent id.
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

import pl.droidsonroids.gif.GifImageView;

public final class LkpopGiftPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final GifImageView topImage;

    /**
     * Private, so every instance comes from bind with both views already found.
     */
    private LkpopGiftPopupBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull GifImageView topImage) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.topImage = topImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LkpopGiftPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LkpopGiftPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is off during inflation so the inflated root is returned, not the parent; it
        // is added to parent afterwards only when requested.
        View root = inflater.inflate(R.layout.lkpop_gift_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LkpopGiftPopupBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id so the exception can name it.
        int id;
        // iv_close is checked before top_image, so if both are missing the message names iv_close.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.top_image;
            GifImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, the type getRoot returns.
            return new LkpopGiftPopupBinding((LinearLayout) rootView, ivClose, topImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
