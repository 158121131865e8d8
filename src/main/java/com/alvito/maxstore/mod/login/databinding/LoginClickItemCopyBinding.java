/*
 * Wraps the login_click_item_copy layout, a LinearLayout root with two EasyTextView children, in
 * typed fields. Both inflate overloads end in bind, which looks up the children by ID and passes
 * them to the private constructor, so every instance holds non-null views. The root is stored
 * twice: getRoot() and loginClickItem return the same object.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.login.R;

public final class LoginClickItemCopyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same LinearLayout as rootView, because bind casts the root itself into this field instead of
     * searching for it.
     */
    @NonNull
    public final LinearLayout loginClickItem;

    @NonNull
    public final com.github.easyview.EasyTextView tvBindNewCard;

    @NonNull
    public final com.github.easyview.EasyTextView tvLogin;

    private LoginClickItemCopyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loginClickItem,
            @NonNull com.github.easyview.EasyTextView tvBindNewCard,
            @NonNull com.github.easyview.EasyTextView tvLogin) {
        this.rootView = rootView;
        this.loginClickItem = loginClickItem;
        this.tvBindNewCard = tvBindNewCard;
        this.tvLogin = tvLogin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginClickItemCopyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginClickItemCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new root rather than parent, and parent
        // only supplies LayoutParams. The attach is done by hand below, so attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.login_click_item_copy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginClickItemCopyBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before the missing-ID check.
        LinearLayout loginClickItem = (LinearLayout) rootView;
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the missing
        // view. For example, if tv_bind_new_card exists but tv_login does not, the throw below
        // names tv_login.
        missingId: {
            id = R.id.tv_bind_new_card;
            com.github.easyview.EasyTextView tvBindNewCard = ViewBindings.findChildViewById(rootView, id);
            if (tvBindNewCard == null) {
                break missingId;
            }
            id = R.id.tv_login;
            com.github.easyview.EasyTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }
            return new LoginClickItemCopyBinding((LinearLayout) rootView, loginClickItem, tvBindNewCard, tvLogin);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
