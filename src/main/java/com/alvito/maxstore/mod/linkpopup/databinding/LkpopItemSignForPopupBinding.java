/*
 * Holds typed references to every view with an id in the lkpop_item_sign_for_popup layout. The
 * root is a RelativeLayout with three parallel template groups (One, Two, Three), and each group
 * carries the same eleven card views. Callers either inflate the layout through one of the inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up all
 * thirty-three views and only then calls the private constructor. An instance therefore exists
 * only when every view was found, which is why every field can be final and non-null. If any view
 * is missing, bind throws instead of returning a partial binding.
 */
package com.alvito.maxstore.mod.linkpopup.databinding;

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

import com.alvito.maxstore.mod.linkpopup.R;
import com.github.easyview.EasyTextView;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot.
 */
public final class LkpopItemSignForPopupBinding implements ViewBinding {

    /**
     * The top view of the inflated layout, kept private and exposed only through getRoot, which
     * narrows the ViewBinding return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Card-type labels of the three templates. Like every group of fields below, they are ordered
     * One, Three, Two, and the constructor parameters and the argument list in bind use that same
     * order.
     */
    @NonNull
    public final EasyTextView easyTvTemplateOneCardType;

    @NonNull
    public final EasyTextView easyTvTemplateThreeCardType;

    @NonNull
    public final EasyTextView easyTvTemplateTwoCardType;

    /**
     * One image view per template.
     */
    @NonNull
    public final ImageView ivTemplateOne;

    @NonNull
    public final ImageView ivTemplateThree;

    @NonNull
    public final ImageView ivTemplateTwo;

    /**
     * Two containers per template: the template's own block and the one that holds its
     * denomination.
     */
    @NonNull
    public final LinearLayout llTemplateOne;

    @NonNull
    public final LinearLayout llTemplateOneDenomination;

    @NonNull
    public final LinearLayout llTemplateThree;

    @NonNull
    public final LinearLayout llTemplateThreeDenomination;

    @NonNull
    public final LinearLayout llTemplateTwo;

    @NonNull
    public final LinearLayout llTemplateTwoDenomination;

    /**
     * Seven text views per template follow, starting with template One; templates Three and Two
     * repeat the same seven roles in the same order.
     */
    @NonNull
    public final TextView tvTemplateOneCardName;

    @NonNull
    public final TextView tvTemplateOneCardNo;

    @NonNull
    public final TextView tvTemplateOneDenomination;

    @NonNull
    public final TextView tvTemplateOneDot;

    @NonNull
    public final TextView tvTemplateOneExpiredTime;

    @NonNull
    public final TextView tvTemplateOneTips;

    @NonNull
    public final TextView tvTemplateOneUnionName;

    @NonNull
    public final TextView tvTemplateThreeCardName;

    @NonNull
    public final TextView tvTemplateThreeCardNo;

    @NonNull
    public final TextView tvTemplateThreeDenomination;

    @NonNull
    public final TextView tvTemplateThreeDot;

    @NonNull
    public final TextView tvTemplateThreeExpiredTime;

    @NonNull
    public final TextView tvTemplateThreeTips;

    @NonNull
    public final TextView tvTemplateThreeUnionName;

    @NonNull
    public final TextView tvTemplateTwoCardName;

    @NonNull
    public final TextView tvTemplateTwoCardNo;

    @NonNull
    public final TextView tvTemplateTwoDenomination;

    @NonNull
    public final TextView tvTemplateTwoDot;

    @NonNull
    public final TextView tvTemplateTwoExpiredTime;

    @NonNull
    public final TextView tvTemplateTwoTips;

    @NonNull
    public final TextView tvTemplateTwoUnionName;

    /**
     * Private, so only bind can build an instance, after it has checked each view for null. Many
     * parameters share the TextView type, so a swapped argument in the call from bind still
     * compiles but leaves fields pointing at the wrong views; keep both lists in the same order.
     */
    private LkpopItemSignForPopupBinding(@NonNull RelativeLayout rootView,
            @NonNull EasyTextView easyTvTemplateOneCardType,
            @NonNull EasyTextView easyTvTemplateThreeCardType,
            @NonNull EasyTextView easyTvTemplateTwoCardType, @NonNull ImageView ivTemplateOne,
            @NonNull ImageView ivTemplateThree, @NonNull ImageView ivTemplateTwo,
            @NonNull LinearLayout llTemplateOne, @NonNull LinearLayout llTemplateOneDenomination,
            @NonNull LinearLayout llTemplateThree,
            @NonNull LinearLayout llTemplateThreeDenomination, @NonNull LinearLayout llTemplateTwo,
            @NonNull LinearLayout llTemplateTwoDenomination,
            @NonNull TextView tvTemplateOneCardName, @NonNull TextView tvTemplateOneCardNo,
            @NonNull TextView tvTemplateOneDenomination, @NonNull TextView tvTemplateOneDot,
            @NonNull TextView tvTemplateOneExpiredTime, @NonNull TextView tvTemplateOneTips,
            @NonNull TextView tvTemplateOneUnionName, @NonNull TextView tvTemplateThreeCardName,
            @NonNull TextView tvTemplateThreeCardNo, @NonNull TextView tvTemplateThreeDenomination,
            @NonNull TextView tvTemplateThreeDot, @NonNull TextView tvTemplateThreeExpiredTime,
            @NonNull TextView tvTemplateThreeTips, @NonNull TextView tvTemplateThreeUnionName,
            @NonNull TextView tvTemplateTwoCardName, @NonNull TextView tvTemplateTwoCardNo,
            @NonNull TextView tvTemplateTwoDenomination, @NonNull TextView tvTemplateTwoDot,
            @NonNull TextView tvTemplateTwoExpiredTime, @NonNull TextView tvTemplateTwoTips,
            @NonNull TextView tvTemplateTwoUnionName) {
        this.rootView = rootView;
        this.easyTvTemplateOneCardType = easyTvTemplateOneCardType;
        this.easyTvTemplateThreeCardType = easyTvTemplateThreeCardType;
        this.easyTvTemplateTwoCardType = easyTvTemplateTwoCardType;
        this.ivTemplateOne = ivTemplateOne;
        this.ivTemplateThree = ivTemplateThree;
        this.ivTemplateTwo = ivTemplateTwo;
        this.llTemplateOne = llTemplateOne;
        this.llTemplateOneDenomination = llTemplateOneDenomination;
        this.llTemplateThree = llTemplateThree;
        this.llTemplateThreeDenomination = llTemplateThreeDenomination;
        this.llTemplateTwo = llTemplateTwo;
        this.llTemplateTwoDenomination = llTemplateTwoDenomination;
        this.tvTemplateOneCardName = tvTemplateOneCardName;
        this.tvTemplateOneCardNo = tvTemplateOneCardNo;
        this.tvTemplateOneDenomination = tvTemplateOneDenomination;
        this.tvTemplateOneDot = tvTemplateOneDot;
        this.tvTemplateOneExpiredTime = tvTemplateOneExpiredTime;
        this.tvTemplateOneTips = tvTemplateOneTips;
        this.tvTemplateOneUnionName = tvTemplateOneUnionName;
        this.tvTemplateThreeCardName = tvTemplateThreeCardName;
        this.tvTemplateThreeCardNo = tvTemplateThreeCardNo;
        this.tvTemplateThreeDenomination = tvTemplateThreeDenomination;
        this.tvTemplateThreeDot = tvTemplateThreeDot;
        this.tvTemplateThreeExpiredTime = tvTemplateThreeExpiredTime;
        this.tvTemplateThreeTips = tvTemplateThreeTips;
        this.tvTemplateThreeUnionName = tvTemplateThreeUnionName;
        this.tvTemplateTwoCardName = tvTemplateTwoCardName;
        this.tvTemplateTwoCardNo = tvTemplateTwoCardNo;
        this.tvTemplateTwoDenomination = tvTemplateTwoDenomination;
        this.tvTemplateTwoDot = tvTemplateTwoDot;
        this.tvTemplateTwoExpiredTime = tvTemplateTwoExpiredTime;
        this.tvTemplateTwoTips = tvTemplateTwoTips;
        this.tvTemplateTwoUnionName = tvTemplateTwoUnionName;
    }

    /**
     * Returns the same RelativeLayout that bind received and cast; this is the view to add to a
     * window or container.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater has nothing to build LayoutParams from and drops
     * the layout_ attributes on the XML root. Use the three-argument form when the target
     * container is known.
     */
    @NonNull
    public static LkpopItemSignForPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LkpopItemSignForPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
        // while keeping the new view detached. Inflating with true would return parent itself
        // rather than the layout root, and bind could not use that.
        View root = inflater.inflate(R.layout.lkpop_item_sign_for_popup, parent, false);
        // Attaching happens here by hand instead, so a true flag requires a non-null parent for
        // addView to be called on.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any attaching has already happened before the lookups run; bind depends only on the
        // inflated root, not on the parent.
        return bind(root);
    }

    /**
     * Looks up each required view under rootView by id, in field order, and returns a binding only
     * if all of them are present. rootView must be the root of this layout, because it is cast to
     * RelativeLayout at the end; a root of any other type fails with ClassCastException after
     * every lookup has succeeded.
     */
    @NonNull
    public static LkpopItemSignForPopupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Labeled block: a failed lookup breaks out of it and skips the return, so control reaches
        // the throw below with id still holding the id that was just searched for.
        missingId:
        {
            // id is assigned before each lookup rather than after, which is what lets the throw
            // name the failing view. When several views are missing, only the first in this order
            // is reported. For example, if both iv_template_one and tv_template_two_tips are
            // absent, the message names iv_template_one.
            id = R.id.easy_tv_template_one_card_type;
            EasyTextView easyTvTemplateOneCardType = ViewBindings.findChildViewById(rootView, id);
            if (easyTvTemplateOneCardType == null) {
                break missingId;
            }

            id = R.id.easy_tv_template_three_card_type;
            EasyTextView easyTvTemplateThreeCardType = ViewBindings.findChildViewById(rootView, id);
            if (easyTvTemplateThreeCardType == null) {
                break missingId;
            }

            id = R.id.easy_tv_template_two_card_type;
            EasyTextView easyTvTemplateTwoCardType = ViewBindings.findChildViewById(rootView, id);
            if (easyTvTemplateTwoCardType == null) {
                break missingId;
            }

            id = R.id.iv_template_one;
            ImageView ivTemplateOne = ViewBindings.findChildViewById(rootView, id);
            if (ivTemplateOne == null) {
                break missingId;
            }

            id = R.id.iv_template_three;
            ImageView ivTemplateThree = ViewBindings.findChildViewById(rootView, id);
            if (ivTemplateThree == null) {
                break missingId;
            }

            id = R.id.iv_template_two;
            ImageView ivTemplateTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivTemplateTwo == null) {
                break missingId;
            }

            // The six containers are looked up next, in the same One, Three, Two order as their
            // fields.
            id = R.id.ll_template_one;
            LinearLayout llTemplateOne = ViewBindings.findChildViewById(rootView, id);
            if (llTemplateOne == null) {
                break missingId;
            }

            id = R.id.ll_template_one_denomination;
            LinearLayout llTemplateOneDenomination = ViewBindings.findChildViewById(rootView, id);
            if (llTemplateOneDenomination == null) {
                break missingId;
            }

            id = R.id.ll_template_three;
            LinearLayout llTemplateThree = ViewBindings.findChildViewById(rootView, id);
            if (llTemplateThree == null) {
                break missingId;
            }

            id = R.id.ll_template_three_denomination;
            LinearLayout llTemplateThreeDenomination = ViewBindings.findChildViewById(rootView, id);
            if (llTemplateThreeDenomination == null) {
                break missingId;
            }

            id = R.id.ll_template_two;
            LinearLayout llTemplateTwo = ViewBindings.findChildViewById(rootView, id);
            if (llTemplateTwo == null) {
                break missingId;
            }

            id = R.id.ll_template_two_denomination;
            LinearLayout llTemplateTwoDenomination = ViewBindings.findChildViewById(rootView, id);
            if (llTemplateTwoDenomination == null) {
                break missingId;
            }

            // The text views of template One come next, then those of Three, then those of Two,
            // following the field declaration order.
            id = R.id.tv_template_one_card_name;
            TextView tvTemplateOneCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateOneCardName == null) {
                break missingId;
            }

            id = R.id.tv_template_one_card_no;
            TextView tvTemplateOneCardNo = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateOneCardNo == null) {
                break missingId;
            }

            id = R.id.tv_template_one_denomination;
            TextView tvTemplateOneDenomination = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateOneDenomination == null) {
                break missingId;
            }

            id = R.id.tv_template_one_dot;
            TextView tvTemplateOneDot = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateOneDot == null) {
                break missingId;
            }

            id = R.id.tv_template_one_expired_time;
            TextView tvTemplateOneExpiredTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateOneExpiredTime == null) {
                break missingId;
            }

            id = R.id.tv_template_one_tips;
            TextView tvTemplateOneTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateOneTips == null) {
                break missingId;
            }

            id = R.id.tv_template_one_union_name;
            TextView tvTemplateOneUnionName = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateOneUnionName == null) {
                break missingId;
            }

            id = R.id.tv_template_three_card_name;
            TextView tvTemplateThreeCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateThreeCardName == null) {
                break missingId;
            }

            id = R.id.tv_template_three_card_no;
            TextView tvTemplateThreeCardNo = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateThreeCardNo == null) {
                break missingId;
            }

            id = R.id.tv_template_three_denomination;
            TextView tvTemplateThreeDenomination = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateThreeDenomination == null) {
                break missingId;
            }

            id = R.id.tv_template_three_dot;
            TextView tvTemplateThreeDot = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateThreeDot == null) {
                break missingId;
            }

            id = R.id.tv_template_three_expired_time;
            TextView tvTemplateThreeExpiredTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateThreeExpiredTime == null) {
                break missingId;
            }

            id = R.id.tv_template_three_tips;
            TextView tvTemplateThreeTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateThreeTips == null) {
                break missingId;
            }

            id = R.id.tv_template_three_union_name;
            TextView tvTemplateThreeUnionName = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateThreeUnionName == null) {
                break missingId;
            }

            id = R.id.tv_template_two_card_name;
            TextView tvTemplateTwoCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateTwoCardName == null) {
                break missingId;
            }

            id = R.id.tv_template_two_card_no;
            TextView tvTemplateTwoCardNo = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateTwoCardNo == null) {
                break missingId;
            }

            id = R.id.tv_template_two_denomination;
            TextView tvTemplateTwoDenomination = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateTwoDenomination == null) {
                break missingId;
            }

            id = R.id.tv_template_two_dot;
            TextView tvTemplateTwoDot = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateTwoDot == null) {
                break missingId;
            }

            id = R.id.tv_template_two_expired_time;
            TextView tvTemplateTwoExpiredTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateTwoExpiredTime == null) {
                break missingId;
            }

            id = R.id.tv_template_two_tips;
            TextView tvTemplateTwoTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateTwoTips == null) {
                break missingId;
            }

            // This is the last lookup; past this check every local is non-null.
            id = R.id.tv_template_two_union_name;
            TextView tvTemplateTwoUnionName = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateTwoUnionName == null) {
                break missingId;
            }

            // Reached only when all thirty-three lookups returned a view. The argument order must
            // match the constructor's parameter order.
            return new LkpopItemSignForPopupBinding((RelativeLayout) rootView,
                    easyTvTemplateOneCardType, easyTvTemplateThreeCardType, easyTvTemplateTwoCardType,
                    ivTemplateOne, ivTemplateThree, ivTemplateTwo, llTemplateOne,
                    llTemplateOneDenomination, llTemplateThree, llTemplateThreeDenomination,
                    llTemplateTwo, llTemplateTwoDenomination, tvTemplateOneCardName,
                    tvTemplateOneCardNo, tvTemplateOneDenomination, tvTemplateOneDot,
                    tvTemplateOneExpiredTime, tvTemplateOneTips, tvTemplateOneUnionName,
                    tvTemplateThreeCardName, tvTemplateThreeCardNo, tvTemplateThreeDenomination,
                    tvTemplateThreeDot, tvTemplateThreeExpiredTime, tvTemplateThreeTips,
                    tvTemplateThreeUnionName, tvTemplateTwoCardName, tvTemplateTwoCardNo,
                    tvTemplateTwoDenomination, tvTemplateTwoDot, tvTemplateTwoExpiredTime,
                    tvTemplateTwoTips, tvTemplateTwoUnionName);
        }
        // Converts the numeric id into its full resource name so the message is readable.
        // getResourceName itself throws Resources.NotFoundException if these resources do not know
        // the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers of inflate and bind never receive a binding
        // with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
