/*
 * Gives typed access to the views of the cms_component_aggnavgrid_kk_type1_adapter layout: a
 * RelativeLayout root, an EasyImageView, a LinearLayout and a TextView. inflate creates the tree
 * and passes its root to bind, which finds the three children by id in order and builds the
 * binding, or throws naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;

/**
 * A view Binding object generated for the cms_component_aggnavgrid_kk_type1_adapter.xml
 * layout file.
 */
public final class CmsComponentAggnavgridKkType1AdapterBinding implements ViewBinding {

    /**
     * Typed as plain RelativeLayout, so bind's cast accepts any RelativeLayout root, including
     * subclasses.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EasyImageView ivImage;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final TextView tvName;

    private CmsComponentAggnavgridKkType1AdapterBinding(@NonNull RelativeLayout rootView,
            @NonNull EasyImageView ivImage, @NonNull LinearLayout llRight,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.llRight = llRight;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmsComponentAggnavgridKkType1AdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmsComponentAggnavgridKkType1AdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root rather than the parent; when
        // attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.cms_component_aggnavgrid_kk_type1_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmsComponentAggnavgridKkType1AdapterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The order of these lookups sets which id is reported: with ll_right and tv_name both
            // missing, the check for ll_right breaks first and its name is used.
            id = R.id.iv_image;
            EasyImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ll_right;
            LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new CmsComponentAggnavgridKkType1AdapterBinding((RelativeLayout) rootView, ivImage,
                    llRight, tvName);
        }
        // id here is the last id assigned before the break, that is, the one whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
