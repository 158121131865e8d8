/*
 * Holds typed references to the views of the ucenter_delete_card_confirm layout. Its root is an
 * EasyLinearLayout that contains an action container with a confirm button and a cancel button.
 * The inflate overloads create the tree, and bind looks up the three children by id. bind throws
 * if any child is missing, so an instance always has all three references.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class UcenterDeleteCardConfirmBinding implements ViewBinding {
    @NonNull
    private final EasyLinearLayout rootView;

    @NonNull
    public final LinearLayout actionContainer;

    /**
     * Both buttons are EasyTextView. The layout must use that class or a subclass for these ids,
     * or bind throws ClassCastException when it assigns them.
     */
    @NonNull
    public final EasyTextView tvDeleteConfirm;

    @NonNull
    public final EasyTextView tvNoDelete;

    private UcenterDeleteCardConfirmBinding(@NonNull EasyLinearLayout rootView,
            @NonNull LinearLayout actionContainer, @NonNull EasyTextView tvDeleteConfirm,
            @NonNull EasyTextView tvNoDelete) {
        this.rootView = rootView;
        this.actionContainer = actionContainer;
        this.tvDeleteConfirm = tvDeleteConfirm;
        this.tvNoDelete = tvNoDelete;
    }

    @Override
    @NonNull
    public EasyLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcenterDeleteCardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcenterDeleteCardConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the EasyLinearLayout root, not the parent, reaches bind.
        // With attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.ucenter_delete_card_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcenterDeleteCardConfirmBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup the block exits with id still set to that view's id. The lookup
        // order is action_container, then tv_delete_confirm, then tv_no_delete.
        missingId: {
            id = R.id.action_container;
            LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = R.id.tv_delete_confirm;
            EasyTextView tvDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteConfirm == null) {
                break missingId;
            }

            id = R.id.tv_no_delete;
            EasyTextView tvNoDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvNoDelete == null) {
                break missingId;
            }

            // The cast requires the layout root to be an EasyLinearLayout, otherwise it throws
            // ClassCastException.
            return new UcenterDeleteCardConfirmBinding((EasyLinearLayout) rootView,
                    actionContainer, tvDeleteConfirm, tvNoDelete);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
