/*
 * Gives typed access to the cms_component_aggnavgrid_kk_type3_adapter layout: a RelativeLayout
 * root with an EasyImageView and a TextView. inflate builds the tree and hands it to bind, which
 * finds both children by id or throws naming the first one missing.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;

/**
 * A view Binding object generated for the cms_component_aggnavgrid_kk_type3_adapter.xml
 * layout file.
 */
public final class CmsComponentAggnavgridKkType3AdapterBinding implements ViewBinding {

    /**
     * Exposed only through getRoot; it is the view passed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EasyImageView ivImage;

    @NonNull
    public final TextView tvName;

    private CmsComponentAggnavgridKkType3AdapterBinding(@NonNull RelativeLayout rootView,
            @NonNull EasyImageView ivImage, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmsComponentAggnavgridKkType3AdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmsComponentAggnavgridKkType3AdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root, not the parent; a true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.cms_component_aggnavgrid_kk_type3_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmsComponentAggnavgridKkType3AdapterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // iv_image is checked before tv_name, so if both are missing the message names
            // iv_image.
            id = R.id.iv_image;
            EasyImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Both lookups succeeded here; a rootView that is not a RelativeLayout throws
            // ClassCastException at this cast.
            return new CmsComponentAggnavgridKkType3AdapterBinding((RelativeLayout) rootView, ivImage,
                    tvName);
        }
        // Reached only via a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
