/*
 * Wraps the cms_chip_area_three_image_text_item layout in an object with typed final fields for
 * its EasyRelativeLayout root and five children: two image views, an EasyImageView and two text
 * views. inflate builds the tree and passes it to bind, which looks up each child in a fixed order
 * and either constructs the binding or throws, naming the first missing id. After construction the
 * fields never change.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyRelativeLayout;

public final class CmsChipAreaThreeImageTextItemBinding implements ViewBinding {

    @NonNull
    private final EasyRelativeLayout rootView;

    @NonNull
    public final ImageView ivImageTextBg;

    @NonNull
    public final ImageView ivImageTextLabel;

    /**
     * Must be an EasyImageView or subclass in the layout; the generic lookup in bind throws
     * ClassCastException on any other class.
     */
    @NonNull
    public final EasyImageView ivImageTextPromotionPicture;

    @NonNull
    public final TextView tvImageTextSubTitle;

    @NonNull
    public final TextView tvImageTextTitle;

    private CmsChipAreaThreeImageTextItemBinding(@NonNull EasyRelativeLayout rootView,
            @NonNull ImageView ivImageTextBg, @NonNull ImageView ivImageTextLabel,
            @NonNull EasyImageView ivImageTextPromotionPicture,
            @NonNull TextView tvImageTextSubTitle, @NonNull TextView tvImageTextTitle) {
        this.rootView = rootView;
        this.ivImageTextBg = ivImageTextBg;
        this.ivImageTextLabel = ivImageTextLabel;
        this.ivImageTextPromotionPicture = ivImageTextPromotionPicture;
        this.tvImageTextSubTitle = tvImageTextSubTitle;
        this.tvImageTextTitle = tvImageTextTitle;
    }

    @Override
    @NonNull
    public EasyRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmsChipAreaThreeImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmsChipAreaThreeImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root, not the
        // parent; attaching is done by addView below, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.cms_chip_area_three_image_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmsChipAreaThreeImageTextItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in declaration order. If, for example, iv_image_text_label and
            // tv_image_text_title are both missing, the break at the label check leaves id set to
            // iv_image_text_label, and only that name is reported.
            id = R.id.iv_image_text_bg;
            ImageView ivImageTextBg = ViewBindings.findChildViewById(rootView, id);
            if (ivImageTextBg == null) {
                break missingId;
            }

            id = R.id.iv_image_text_label;
            ImageView ivImageTextLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivImageTextLabel == null) {
                break missingId;
            }

            id = R.id.iv_image_text_promotion_picture;
            EasyImageView ivImageTextPromotionPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivImageTextPromotionPicture == null) {
                break missingId;
            }

            id = R.id.tv_image_text_sub_title;
            TextView tvImageTextSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvImageTextSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_image_text_title;
            TextView tvImageTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvImageTextTitle == null) {
                break missingId;
            }

            // Only reached when all five lookups succeeded; the cast throws ClassCastException if
            // rootView is not an EasyRelativeLayout.
            return new CmsChipAreaThreeImageTextItemBinding((EasyRelativeLayout) rootView, ivImageTextBg,
                    ivImageTextLabel, ivImageTextPromotionPicture, tvImageTextSubTitle,
                    tvImageTextTitle);
        }
        // Only reached through a break; id still holds the failed id, which getResourceName turns
        // into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
