/*
 * Binds the seven child views of the welfare signature popup layout, including its PaintView
 * drawing surface, to typed fields. inflate builds the layout and passes the root to bind, and
 * bind can also take a root inflated elsewhere. bind resolves the views in a fixed order, creates
 * the binding only when all are present, and otherwise throws naming the first absent id.
 */
package com.alvito.maxstore.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.R;
import com.alvito.maxstore.lib.widget.signature.PaintView;

public final class WidgetWelfareSignaturePopupBinding implements ViewBinding {

    /**
     * Top element of the layout, returned by getRoot. bind casts the given view to this type, so
     * the layout must use an EasyLinearLayout at its top.
     */
    private final com.github.easyview.EasyLinearLayout rootView;


    public final LinearLayout actionContainer;

    public final LinearLayout llEnTitle;

    public final PaintView painView;

    public final com.github.easyview.EasyRelativeLayout paintContainer;

    public final RelativeLayout rlCnTitle;

    public final com.github.easyview.EasyTextView tvReset;

    public final com.github.easyview.EasyTextView tvSave;

    private WidgetWelfareSignaturePopupBinding(com.github.easyview.EasyLinearLayout rootView
            , LinearLayout actionContainer, LinearLayout llEnTitle, PaintView painView, com.github.easyview.EasyRelativeLayout paintContainer, RelativeLayout rlCnTitle, com.github.easyview.EasyTextView tvReset, com.github.easyview.EasyTextView tvSave) {
        this.rootView = rootView;
        this.actionContainer = actionContainer;
        this.llEnTitle = llEnTitle;
        this.painView = painView;
        this.paintContainer = paintContainer;
        this.rlCnTitle = rlCnTitle;
        this.tvReset = tvReset;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public com.github.easyview.EasyLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetWelfareSignaturePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root has no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetWelfareSignaturePopupBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can still build suitable
        // layout params. Attaching happens only below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_welfare_signature_popup, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child, after inflation has completed.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetWelfareSignaturePopupBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id so the error can name it.
        int id;
        missingId:
        {
            // Each lookup searches the root's descendants, and a null result breaks out at once.
            // If pain_view is missing, for example, id stays R.id.pain_view, and paint_container,
            // rl_cn_title, tv_reset and tv_save are never searched for.
            id = R.id.action_container;
            LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = R.id.ll_en_title;
            LinearLayout llEnTitle = ViewBindings.findChildViewById(rootView, id);
            if (llEnTitle == null) {
                break missingId;
            }

            id = R.id.pain_view;
            PaintView painView = ViewBindings.findChildViewById(rootView, id);
            if (painView == null) {
                break missingId;
            }

            id = R.id.paint_container;
            com.github.easyview.EasyRelativeLayout paintContainer = ViewBindings.findChildViewById(rootView, id);
            if (paintContainer == null) {
                break missingId;
            }

            id = R.id.rl_cn_title;
            RelativeLayout rlCnTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlCnTitle == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            com.github.easyview.EasyTextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_save;
            com.github.easyview.EasyTextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The root cast throws
            // ClassCastException if the view passed to bind is not an EasyLinearLayout.
            return new WidgetWelfareSignaturePopupBinding((com.github.easyview.EasyLinearLayout) rootView, actionContainer,
                    llEnTitle, painView, paintContainer, rlCnTitle, tvReset, tvSave);
        }
        // getResourceName converts the id left at the break into its package-qualified name, so
        // the exception names the exact view missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
