/*
 * Wraps the ucenter_empty_layout_delegate layout, whose root is a LinearLayout with no child views
 * exposed. The inflate overloads create the tree and pass it to bind, which only checks and casts
 * the root.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.mod.ucenter.R;

public final class UcenterEmptyLayoutDelegateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private UcenterEmptyLayoutDelegateBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcenterEmptyLayoutDelegateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcenterEmptyLayoutDelegateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the LinearLayout root. A parent, if given, only
        // supplies layout params unless attachToParent adds it.
        View root = inflater.inflate(R.layout.ucenter_empty_layout_delegate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcenterEmptyLayoutDelegateBinding bind(@NonNull View rootView) {
        // With no children to look up, the only check is that rootView is non-null. A null
        // rootView gets an explicit NullPointerException whose message is simply "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new UcenterEmptyLayoutDelegateBinding((LinearLayout) rootView);
    }
}
