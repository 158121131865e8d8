/*
 * Wraps the login_flash_card_layout_back2 layout, a ConstraintLayout root with nine required
 * children, in typed fields. Both inflate overloads end in bind. bind looks up each child in a
 * fixed order, stops with a NullPointerException at the first missing ID, and otherwise builds the
 * binding through the private constructor. All fields are final and non-null once constructed.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.login.R;

public final class LoginFlashCardLayoutBack2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText accountEd;

    /**
     * Typed as plain View, so any widget class under account_icon satisfies bind. Code that needs
     * a specific subclass must cast it, because this field gives no such check.
     */
    @NonNull
    public final View accountIcon;

    @NonNull
    public final EditText pwdEd;

    @NonNull
    public final View pwdIcon;

    /**
     * Also a plain View, like pwdIcon. Only accountEd, pwdEd, the text views and
     * userDeleteIconAccount carry a concrete widget type that bind enforces.
     */
    @NonNull
    public final View showPwd;

    @NonNull
    public final TextView tvForgotPwd;

    @NonNull
    public final TextView tvToTiedCard;

    @NonNull
    public final ImageView userDeleteIconAccount;

    @NonNull
    public final TextView userLoginBtAccount;

    /**
     * Private, so bind is the only way to create an instance. Three parameters are View and four
     * are TextView, so swapped arguments would compile; keep the order in step with the call in
     * bind.
     */
    private LoginFlashCardLayoutBack2Binding(@NonNull ConstraintLayout rootView,
            @NonNull EditText accountEd, @NonNull View accountIcon, @NonNull EditText pwdEd,
            @NonNull View pwdIcon, @NonNull View showPwd, @NonNull TextView tvForgotPwd,
            @NonNull TextView tvToTiedCard, @NonNull ImageView userDeleteIconAccount,
            @NonNull TextView userLoginBtAccount) {
        this.rootView = rootView;
        this.accountEd = accountEd;
        this.accountIcon = accountIcon;
        this.pwdEd = pwdEd;
        this.pwdIcon = pwdIcon;
        this.showPwd = showPwd;
        this.tvForgotPwd = tvForgotPwd;
        this.tvToTiedCard = tvToTiedCard;
        this.userDeleteIconAccount = userDeleteIconAccount;
        this.userLoginBtAccount = userLoginBtAccount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFlashCardLayoutBack2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies LayoutParams while attachToRoot stays false, so the new root is returned and
     * attached by hand. A null parent with attachToParent true throws NullPointerException.
     */
    @NonNull
    public static LoginFlashCardLayoutBack2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_flash_card_layout_back2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the nine IDs in the order shown, searching only the descendants of rootView. Each
     * assignment casts the found view to its local's type, so a wrong widget class throws
     * ClassCastException rather than reporting a missing view.
     */
    @NonNull
    public static LoginFlashCardLayoutBack2Binding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup. After a break it still holds the failing ID; for
        // example, a missing pwd_ed leaves id set to R.id.pwd_ed.
        missingId: {
            id = R.id.account_ed;
            EditText accountEd = ViewBindings.findChildViewById(rootView, id);
            if (accountEd == null) {
                break missingId;
            }

            id = R.id.account_icon;
            View accountIcon = ViewBindings.findChildViewById(rootView, id);
            if (accountIcon == null) {
                break missingId;
            }

            id = R.id.pwd_ed;
            EditText pwdEd = ViewBindings.findChildViewById(rootView, id);
            if (pwdEd == null) {
                break missingId;
            }

            id = R.id.pwd_icon;
            View pwdIcon = ViewBindings.findChildViewById(rootView, id);
            if (pwdIcon == null) {
                break missingId;
            }

            id = R.id.show_pwd;
            View showPwd = ViewBindings.findChildViewById(rootView, id);
            if (showPwd == null) {
                break missingId;
            }

            id = R.id.tv_forgot_pwd;
            TextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPwd == null) {
                break missingId;
            }

            id = R.id.tv_to_tied_card;
            TextView tvToTiedCard = ViewBindings.findChildViewById(rootView, id);
            if (tvToTiedCard == null) {
                break missingId;
            }

            id = R.id.user_delete_icon_account;
            ImageView userDeleteIconAccount = ViewBindings.findChildViewById(rootView, id);
            if (userDeleteIconAccount == null) {
                break missingId;
            }

            id = R.id.user_login_bt_account;
            TextView userLoginBtAccount = ViewBindings.findChildViewById(rootView, id);
            if (userLoginBtAccount == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens only here, after all children were found.
            // A root of another class therefore fails only when every child is present.
            return new LoginFlashCardLayoutBack2Binding((ConstraintLayout) rootView, accountEd,
                    accountIcon, pwdEd, pwdIcon, showPwd, tvForgotPwd, tvToTiedCard,
                    userDeleteIconAccount, userLoginBtAccount);
        }
        // This local shares its name with the label. Java keeps labels and variables in separate
        // namespaces, so it compiles. It is computed only on the failure path, and it names just
        // the first missing view, not every absent one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
