/*
 * Binds the six child views of the private domain traffic popup layout to typed fields, so callers
 * can use them without looking them up. Callers either inflate the layout, which hands the new
 * root to bind, or pass an already inflated root to bind directly. bind builds the binding only
 * when every required view is found, and otherwise throws.
 */
package com.alvito.maxstore.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.R;

public final class WidgetPrivateDomainTrafficPopupBinding implements ViewBinding {

    private final com.github.easyview.EasyLinearLayout rootView;


    public final ImageView ivClose;

    public final com.github.easyview.EasyTextView tvCancel;

    public final com.github.easyview.EasyTextView tvConfirm;

    public final TextView tvContent1;

    public final TextView tvContent2;

    public final TextView tvContent3;

    private WidgetPrivateDomainTrafficPopupBinding(com.github.easyview.EasyLinearLayout rootView
            , ImageView ivClose, com.github.easyview.EasyTextView tvCancel, com.github.easyview.EasyTextView tvConfirm, TextView tvContent1, TextView tvContent2, TextView tvContent3) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
    }

    @Override
    @NonNull
    public com.github.easyview.EasyLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPrivateDomainTrafficPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params until the caller adds
        // it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPrivateDomainTrafficPopupBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params for the
        // root, and attaching is left to the flag below. When attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.widget_private_domain_traffic_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPrivateDomainTrafficPopupBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id so the error can name it.
        int id;
        missingId:
        {
            // Views are searched among the root's descendants in this order, and the first one not
            // found ends the search. For example, with tv_cancel absent, id still holds
            // R.id.tv_cancel at the break, and the four later views are never looked up.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            com.github.easyview.EasyTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            com.github.easyview.EasyTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content1;
            TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tv_content2;
            TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tv_content3;
            TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent3 == null) {
                break missingId;
            }

            // Reached only when all six views were found. The cast throws ClassCastException if
            // the root is not an EasyLinearLayout, so the layout's top element must be of that
            // type.
            return new WidgetPrivateDomainTrafficPopupBinding((com.github.easyview.EasyLinearLayout) rootView, ivClose,
                    tvCancel, tvConfirm, tvContent1, tvContent2, tvContent3);
        }
        // Turns the numeric id left at the break into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
