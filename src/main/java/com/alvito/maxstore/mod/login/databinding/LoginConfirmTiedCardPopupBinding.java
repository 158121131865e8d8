/*
 * Wraps the login_confirm_tied_card_popup layout, an EasyRelativeLayout root, in 22 typed public
 * view fields. inflate creates the view tree and hands its root to bind. bind finds each required
 * child by ID in a fixed order and passes them all to the private constructor. A missing child
 * ends the process with a NullPointerException naming that ID, and a child of the wrong class ends
 * it with a ClassCastException. No instance is ever built with a null field.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.login.R;

/**
 * 确认绑定卡片的弹框
 */
public final class LoginConfirmTiedCardPopupBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to EasyRelativeLayout. getRoot() returns it unchanged.
     */
    @NonNull
    private final com.github.easyview.EasyRelativeLayout rootView;

    /**
     * Every public view field is final and set only by the private constructor, which bind calls
     * after all 22 lookups returned non-null. Callers can therefore use these fields without null
     * checks.
     */
    @NonNull
    public final com.github.easyview.EasyImageView easyIvPhysicalCardChoose;

    @NonNull
    public final com.github.easyview.EasyImageView easyIvUnusePhysicalCardChoose;

    @NonNull
    public final com.github.easyview.EasyLinearLayout easyLlCardPermission;

    @NonNull
    public final com.github.easyview.EasyRelativeLayout easyRlPhysicalCard;

    @NonNull
    public final com.github.easyview.EasyRelativeLayout easyRlUnusePhysicalCard;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivPhysicalCard;

    @NonNull
    public final ImageView ivUnusePhysicalCard;

    @NonNull
    public final com.github.easyview.EasyLinearLayout llCard;

    @NonNull
    public final LinearLayout llPhysicalCard;

    @NonNull
    public final RelativeLayout topToolbar;

    @NonNull
    public final TextView tvCardDate;

    @NonNull
    public final com.github.easyview.EasyTextView tvCardName;

    @NonNull
    public final TextView tvCardNum;

    @NonNull
    public final com.github.easyview.EasyTextView tvCardValue;

    @NonNull
    public final TextView tvDetailInstructions;

    @NonNull
    public final TextView tvPhysicalCardSubTitle;

    @NonNull
    public final TextView tvPhysicalCardTitle;

    @NonNull
    public final com.github.easyview.EasyTextView tvTied;

    @NonNull
    public final TextView tvUnusePhysicalCardTitle;

    @NonNull
    public final TextView tvUseDes;

    @NonNull
    public final TextView tvUseTotal;

    /**
     * Private so that bind is the only entry point. Many parameters share a type (TextView,
     * EasyTextView, ImageView), so swapping two arguments in the call from bind would still
     * compile but bind views to the wrong fields; keep the order matched.
     */
    private LoginConfirmTiedCardPopupBinding(@NonNull com.github.easyview.EasyRelativeLayout rootView,
            @NonNull com.github.easyview.EasyImageView easyIvPhysicalCardChoose,
            @NonNull com.github.easyview.EasyImageView easyIvUnusePhysicalCardChoose,
            @NonNull com.github.easyview.EasyLinearLayout easyLlCardPermission,
            @NonNull com.github.easyview.EasyRelativeLayout easyRlPhysicalCard,
            @NonNull com.github.easyview.EasyRelativeLayout easyRlUnusePhysicalCard, @NonNull ImageView ivCancel,
            @NonNull ImageView ivPhysicalCard, @NonNull ImageView ivUnusePhysicalCard,
            @NonNull com.github.easyview.EasyLinearLayout llCard,
            @NonNull LinearLayout llPhysicalCard, @NonNull RelativeLayout topToolbar,
            @NonNull TextView tvCardDate, @NonNull com.github.easyview.EasyTextView tvCardName,
            @NonNull TextView tvCardNum, @NonNull com.github.easyview.EasyTextView tvCardValue,
            @NonNull TextView tvDetailInstructions, @NonNull TextView tvPhysicalCardSubTitle,
            @NonNull TextView tvPhysicalCardTitle, @NonNull com.github.easyview.EasyTextView tvTied,
            @NonNull TextView tvUnusePhysicalCardTitle, @NonNull TextView tvUseDes,
            @NonNull TextView tvUseTotal) {
        this.rootView = rootView;
        this.easyIvPhysicalCardChoose = easyIvPhysicalCardChoose;
        this.easyIvUnusePhysicalCardChoose = easyIvUnusePhysicalCardChoose;
        this.easyLlCardPermission = easyLlCardPermission;
        this.easyRlPhysicalCard = easyRlPhysicalCard;
        this.easyRlUnusePhysicalCard = easyRlUnusePhysicalCard;
        this.ivCancel = ivCancel;
        this.ivPhysicalCard = ivPhysicalCard;
        this.ivUnusePhysicalCard = ivUnusePhysicalCard;
        this.llCard = llCard;
        this.llPhysicalCard = llPhysicalCard;
        this.topToolbar = topToolbar;
        this.tvCardDate = tvCardDate;
        this.tvCardName = tvCardName;
        this.tvCardNum = tvCardNum;
        this.tvCardValue = tvCardValue;
        this.tvDetailInstructions = tvDetailInstructions;
        this.tvPhysicalCardSubTitle = tvPhysicalCardSubTitle;
        this.tvPhysicalCardTitle = tvPhysicalCardTitle;
        this.tvTied = tvTied;
        this.tvUnusePhysicalCardTitle = tvUnusePhysicalCardTitle;
        this.tvUseDes = tvUseDes;
        this.tvUseTotal = tvUseTotal;
    }

    /**
     * Narrows the ViewBinding return type to EasyRelativeLayout, so callers get the concrete root
     * without a cast.
     */
    @Override
    @NonNull
    public com.github.easyview.EasyRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false). With no parent, the root's layout_* attributes
     * produce no LayoutParams until the caller attaches it somewhere.
     */
    @NonNull
    public static LoginConfirmTiedCardPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginConfirmTiedCardPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent build the root's LayoutParams while
        // inflate still returns the root itself, which bind needs.
        View root = inflater.inflate(R.layout.login_confirm_tied_card_popup, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the 22 required IDs below rootView in alphabetical order of ID and stops at the
     * first one that is absent. The root itself is not matched by these lookups, only its
     * descendants.
     */
    @NonNull
    public static LoginConfirmTiedCardPopupBinding bind(@NonNull View rootView) {
        // id is set before each lookup and left unchanged when that lookup fails, so after a break
        // it still names the missing view.
        int id;
        // The labeled block works as a forward jump. Any break skips the return and falls through
        // to the throw, while full success returns from inside the block, so the throw runs only
        // for a missing view.
        missingId: {
            id = R.id.easy_iv_physical_card_choose;
            // findChildViewById has a generic return type, so this assignment casts. A view with
            // this ID that is not an EasyImageView throws ClassCastException here instead of being
            // reported as missing.
            com.github.easyview.EasyImageView easyIvPhysicalCardChoose = ViewBindings.findChildViewById(rootView, id);
            if (easyIvPhysicalCardChoose == null) {
                break missingId;
            }
            id = R.id.easy_iv_unuse_physical_card_choose;
            com.github.easyview.EasyImageView easyIvUnusePhysicalCardChoose = ViewBindings.findChildViewById(rootView, id);
            if (easyIvUnusePhysicalCardChoose == null) {
                break missingId;
            }
            id = R.id.easy_ll_card_permission;
            com.github.easyview.EasyLinearLayout easyLlCardPermission = ViewBindings.findChildViewById(rootView, id);
            if (easyLlCardPermission == null) {
                break missingId;
            }
            id = R.id.easy_rl_physical_card;
            com.github.easyview.EasyRelativeLayout easyRlPhysicalCard = ViewBindings.findChildViewById(rootView, id);
            if (easyRlPhysicalCard == null) {
                break missingId;
            }
            id = R.id.easy_rl_unuse_physical_card;
            com.github.easyview.EasyRelativeLayout easyRlUnusePhysicalCard = ViewBindings.findChildViewById(rootView, id);
            if (easyRlUnusePhysicalCard == null) {
                break missingId;
            }
            id = R.id.iv_cancel;
            // The declared types set what the layout must contain. A subclass of ImageView under
            // iv_cancel still passes, but changing a widget to an unrelated class needs the
            // matching change to the local, the field and the constructor.
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }
            id = R.id.iv_physical_card;
            ImageView ivPhysicalCard = ViewBindings.findChildViewById(rootView, id);
            if (ivPhysicalCard == null) {
                break missingId;
            }
            id = R.id.iv_unuse_physical_card;
            ImageView ivUnusePhysicalCard = ViewBindings.findChildViewById(rootView, id);
            if (ivUnusePhysicalCard == null) {
                break missingId;
            }
            id = R.id.ll_card;
            com.github.easyview.EasyLinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
            if (llCard == null) {
                break missingId;
            }
            id = R.id.ll_physical_card;
            LinearLayout llPhysicalCard = ViewBindings.findChildViewById(rootView, id);
            if (llPhysicalCard == null) {
                break missingId;
            }
            id = R.id.top_toolbar;
            RelativeLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
            if (topToolbar == null) {
                break missingId;
            }
            id = R.id.tv_card_date;
            // Text views mix TextView and EasyTextView depending on the ID. Each local's type must
            // match the layout's widget, or the cast fails at bind time rather than at compile
            // time.
            TextView tvCardDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCardDate == null) {
                break missingId;
            }
            id = R.id.tv_card_name;
            com.github.easyview.EasyTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }
            id = R.id.tv_card_num;
            TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNum == null) {
                break missingId;
            }
            id = R.id.tv_card_value;
            com.github.easyview.EasyTextView tvCardValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCardValue == null) {
                break missingId;
            }
            id = R.id.tv_detail_instructions;
            TextView tvDetailInstructions = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailInstructions == null) {
                break missingId;
            }
            id = R.id.tv_physical_card_sub_title;
            TextView tvPhysicalCardSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPhysicalCardSubTitle == null) {
                break missingId;
            }
            id = R.id.tv_physical_card_title;
            TextView tvPhysicalCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPhysicalCardTitle == null) {
                break missingId;
            }
            id = R.id.tv_tied;
            com.github.easyview.EasyTextView tvTied = ViewBindings.findChildViewById(rootView, id);
            if (tvTied == null) {
                break missingId;
            }
            id = R.id.tv_unuse_physical_card_title;
            TextView tvUnusePhysicalCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUnusePhysicalCardTitle == null) {
                break missingId;
            }
            id = R.id.tv_use_des;
            TextView tvUseDes = ViewBindings.findChildViewById(rootView, id);
            if (tvUseDes == null) {
                break missingId;
            }
            id = R.id.tv_use_total;
            TextView tvUseTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvUseTotal == null) {
                break missingId;
            }
            // The root is cast only after every lookup succeeds. A root of the wrong class
            // therefore shows up as ClassCastException only when all children are present.
            return new LoginConfirmTiedCardPopupBinding((com.github.easyview.EasyRelativeLayout) rootView,
                    easyIvPhysicalCardChoose, easyIvUnusePhysicalCardChoose, easyLlCardPermission,
                    easyRlPhysicalCard, easyRlUnusePhysicalCard, ivCancel, ivPhysicalCard, ivUnusePhysicalCard,
                    llCard, llPhysicalCard, topToolbar, tvCardDate, tvCardName, tvCardNum, tvCardValue,
                    tvDetailInstructions, tvPhysicalCardSubTitle, tvPhysicalCardTitle, tvTied,
                    tvUnusePhysicalCardTitle, tvUseDes, tvUseTotal);
        }
        // Only the first missing ID is reported. If tv_card_date and tv_tied are both absent, the
        // message names tv_card_date because it is checked earlier. getResourceName gives the
        // package:id/entry form of the name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
