/*
 * Gives typed access to the views of the cms_component_aggnavgrid_kk_type2_adapter layout: a
 * LinearLayoutCompat root with two EasyImageViews, a LinearLayout, a RelativeLayout and two
 * TextViews. Either inflate overload builds the tree and calls bind. bind resolves all six
 * children by id in a fixed order and builds the binding only if every one is present, otherwise
 * throwing with the first missing id.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;

/**
 * A view Binding object generated for the cms_component_aggnavgrid_kk_type2_adapter.xml
 * layout file.
 */
public final class CmsComponentAggnavgridKkType2AdapterBinding implements ViewBinding {

    /**
     * The root is a LinearLayoutCompat from AppCompat, not a RelativeLayout as in the type1 and
     * type3 bindings, so code that handles these bindings together must not assume one root type.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final EasyImageView ivImage;

    @NonNull
    public final EasyImageView ivRightImage;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final RelativeLayout rlLeft;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRightName;

    /**
     * Private; bind is the only caller and passes views it has already checked for null.
     */
    private CmsComponentAggnavgridKkType2AdapterBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull EasyImageView ivImage, @NonNull EasyImageView ivRightImage,
            @NonNull LinearLayout llRight, @NonNull RelativeLayout rlLeft, @NonNull TextView tvName,
            @NonNull TextView tvRightName) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivRightImage = ivRightImage;
        this.llRight = llRight;
        this.rlLeft = rlLeft;
        this.tvName = tvName;
        this.tvRightName = tvRightName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static CmsComponentAggnavgridKkType2AdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmsComponentAggnavgridKkType2AdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed for attachToRoot so the return value is the layout root that bind
        // expects; attaching is done below only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.cms_component_aggnavgrid_kk_type2_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmsComponentAggnavgridKkType2AdapterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Checked in declaration order. For example, if iv_right_image and tv_right_name are
            // both absent, the break after the iv_right_image lookup leaves id pointing at it, so
            // that is the name reported.
            id = R.id.iv_image;
            EasyImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_right_image;
            EasyImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
            if (ivRightImage == null) {
                break missingId;
            }

            id = R.id.ll_right;
            LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
                break missingId;
            }

            id = R.id.rl_left;
            RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
            if (rlLeft == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_right_name;
            TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
            if (tvRightName == null) {
                break missingId;
            }

            // Reached only when all six views were found; the cast throws ClassCastException if
            // rootView is not a LinearLayoutCompat.
            return new CmsComponentAggnavgridKkType2AdapterBinding((LinearLayoutCompat) rootView,
                    ivImage, ivRightImage, llRight, rlLeft, tvName, tvRightName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
