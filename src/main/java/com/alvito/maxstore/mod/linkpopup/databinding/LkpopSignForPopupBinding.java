/*
 * Binds the lkpop_sign_for_popup layout, whose RelativeLayout root carries a RecyclerView, a
 * container, a position label and a go-to-sign text view. Both inflate methods end in bind, which
 * resolves the four views in declaration order and constructs the binding only when all of them
 * are present. Otherwise it throws with the resource name of the first missing id. The binding
 * only holds references and sets no adapter or layout manager on rvSignFor, so the user of this
 * binding must set them before the list can show items.
 */
package com.alvito.maxstore.mod.linkpopup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.linkpopup.R;
import com.github.easyview.EasyTextView;

public final class LkpopSignForPopupBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EasyTextView easyTvTemplateGoToSign;

    @NonNull
    public final LinearLayout llTemplate;

    @NonNull
    public final RecyclerView rvSignFor;

    @NonNull
    public final TextView tvTemplateCurrentPosition;

    private LkpopSignForPopupBinding(@NonNull RelativeLayout rootView,
            @NonNull EasyTextView easyTvTemplateGoToSign, @NonNull LinearLayout llTemplate,
            @NonNull RecyclerView rvSignFor, @NonNull TextView tvTemplateCurrentPosition) {
        this.rootView = rootView;
        this.easyTvTemplateGoToSign = easyTvTemplateGoToSign;
        this.llTemplate = llTemplate;
        this.rvSignFor = rvSignFor;
        this.tvTemplateCurrentPosition = tvTemplateCurrentPosition;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LkpopSignForPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the layout_ attributes on the XML root; prefer the
        // three-argument form when a container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LkpopSignForPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the returned root is this layout and not
        // parent.
        View root = inflater.inflate(R.layout.lkpop_sign_for_popup, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LkpopSignForPopupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup assigns id first, so a break leaves id at the view that was missing. For
        // example, if rv_sign_for is absent, the two earlier lookups have already succeeded and
        // the message names rv_sign_for.
        missingId:
        {
            id = R.id.easy_tv_template_go_to_sign;
            EasyTextView easyTvTemplateGoToSign = ViewBindings.findChildViewById(rootView, id);
            if (easyTvTemplateGoToSign == null) {
                break missingId;
            }

            id = R.id.ll_template;
            LinearLayout llTemplate = ViewBindings.findChildViewById(rootView, id);
            if (llTemplate == null) {
                break missingId;
            }

            id = R.id.rv_sign_for;
            RecyclerView rvSignFor = ViewBindings.findChildViewById(rootView, id);
            if (rvSignFor == null) {
                break missingId;
            }

            id = R.id.tv_template_current_position;
            TextView tvTemplateCurrentPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateCurrentPosition == null) {
                break missingId;
            }

            // The RelativeLayout cast means rootView must be this layout's root, not a child or a
            // view of another type.
            return new LkpopSignForPopupBinding((RelativeLayout) rootView, easyTvTemplateGoToSign,
                    llTemplate, rvSignFor, tvTemplateCurrentPosition);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
