/*
 * Binds the cms_chip_area_three_page_indicator layout, giving typed access to its
 * EasyRelativeLayout root and a single EasyImageView child; inflate builds the tree and bind
 * resolves the child or throws.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyRelativeLayout;

public final class CmsChipAreaThreePageIndicatorBinding implements ViewBinding {
    @NonNull
    private final EasyRelativeLayout rootView;

    @NonNull
    public final EasyImageView bannerImage;

    private CmsChipAreaThreePageIndicatorBinding(@NonNull EasyRelativeLayout rootView,
            @NonNull EasyImageView bannerImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
    }

    @Override
    @NonNull
    public EasyRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmsChipAreaThreePageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmsChipAreaThreePageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cms_chip_area_three_page_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmsChipAreaThreePageIndicatorBinding bind(@NonNull View rootView) {
        // With one child there is no lookup order to track, so bind throws directly instead of
        // using a labeled block; the message carries the resource name of banner_image.
        int id = R.id.banner_image;
        EasyImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
        if (bannerImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // rootView must itself be an EasyRelativeLayout, such as the root returned by inflate; any
        // other view class throws ClassCastException here even when banner_image was found.
        return new CmsChipAreaThreePageIndicatorBinding((EasyRelativeLayout) rootView, bannerImage);
    }
}
