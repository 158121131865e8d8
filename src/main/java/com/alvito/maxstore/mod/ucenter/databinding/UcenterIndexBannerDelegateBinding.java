/*
 * Holds typed references to the views of the ucenter_index_banner_delegate layout: a
 * ConstraintLayout root with a banner pager and a drawable indicator. The inflate overloads create
 * the tree and pass it to bind. bind looks up both children by id and returns an instance only if
 * both are found.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

public final class UcenterIndexBannerDelegateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The type comes from the zhpan bannerview library. The view under banner_view must be a
     * BannerViewPager or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final BannerViewPager bannerView;

    @NonNull
    public final DrawableIndicator indicatorView;

    private UcenterIndexBannerDelegateBinding(@NonNull ConstraintLayout rootView,
            @NonNull BannerViewPager bannerView, @NonNull DrawableIndicator indicatorView) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.indicatorView = indicatorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcenterIndexBannerDelegateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcenterIndexBannerDelegateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the ConstraintLayout root. A non-null parent
        // is needed only when attachToParent is true.
        View root = inflater.inflate(R.layout.ucenter_index_banner_delegate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcenterIndexBannerDelegateBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a missing banner_view is reported before indicator_view
        // is checked.
        missingId: {
            id = R.id.banner_view;
            BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.indicator_view;
            DrawableIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException
            // after both children have been found.
            return new UcenterIndexBannerDelegateBinding((ConstraintLayout) rootView, bannerView,
                    indicatorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
