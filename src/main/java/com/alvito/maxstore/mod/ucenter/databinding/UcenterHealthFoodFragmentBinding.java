/*
 * Holds typed references to the views of the ucenter_health_food_fragment layout. The root is a
 * ConsecutiveScrollerLayout that holds an included empty-state layout, a RecyclerView and a
 * no-more-data footer. bind casts the root, finds each child by id and wraps the included layout
 * in its own binding class, UcenterIndexSliceEmptyLayoutBinding. The inflate overloads create the
 * tree and delegate to bind.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class UcenterHealthFoodFragmentBinding implements ViewBinding {
    @NonNull
    private final ConsecutiveScrollerLayout rootView;

    @NonNull
    public final ConsecutiveScrollerLayout consecutiveLayout;

    /**
     * A nested binding rather than a view: it gives access to the included layout's own children
     * through that class's fields.
     */
    @NonNull
    public final UcenterIndexSliceEmptyLayoutBinding emptyGoods;

    @NonNull
    public final TextView noMoreDataFooter;

    @NonNull
    public final RecyclerView rv;

    private UcenterHealthFoodFragmentBinding(@NonNull ConsecutiveScrollerLayout rootView,
            @NonNull ConsecutiveScrollerLayout consecutiveLayout,
            @NonNull UcenterIndexSliceEmptyLayoutBinding emptyGoods,
            @NonNull TextView noMoreDataFooter, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.consecutiveLayout = consecutiveLayout;
        this.emptyGoods = emptyGoods;
        this.noMoreDataFooter = noMoreDataFooter;
        this.rv = rv;
    }

    @Override
    @NonNull
    public ConsecutiveScrollerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UcenterHealthFoodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcenterHealthFoodFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the ConsecutiveScrollerLayout root rather
        // than the parent.
        View root = inflater.inflate(R.layout.ucenter_health_food_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcenterHealthFoodFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself fills consecutiveLayout, and no id has been set at this point. A
            // wrong root type fails here with ClassCastException before any child lookup runs.
            ConsecutiveScrollerLayout consecutiveLayout = (ConsecutiveScrollerLayout) rootView;

            id = R.id.empty_goods;
            // The included layout is found as a plain View, because its id is the include's id;
            // its root is then bound separately below.
            View emptyGoods = ViewBindings.findChildViewById(rootView, id);
            if (emptyGoods == null) {
                break missingId;
            }
            // The included tree is passed on to the other binding class's bind, so its required
            // children are checked there and not in this block.
            UcenterIndexSliceEmptyLayoutBinding binding_emptyGoods = UcenterIndexSliceEmptyLayoutBinding.bind(emptyGoods);

            id = R.id.no_more_data_footer;
            TextView noMoreDataFooter = ViewBindings.findChildViewById(rootView, id);
            if (noMoreDataFooter == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            return new UcenterHealthFoodFragmentBinding((ConsecutiveScrollerLayout) rootView,
                    consecutiveLayout, binding_emptyGoods, noMoreDataFooter, rv);
        }
        // Reached only after a break, with id holding the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
