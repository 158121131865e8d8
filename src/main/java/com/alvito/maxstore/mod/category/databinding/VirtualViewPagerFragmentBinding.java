/*
 * Binds the views of the virtual_view_pager_fragment layout to typed final fields in one pass, so
 * callers reach each child without their own lookups. Either inflate overload creates the layout
 * and passes its root to bind. bind looks up each required child by id in a fixed order and wraps
 * each included layout in that layout's own binding. Only when every lookup succeeds is the
 * private constructor called; the first missing id ends the pass with a NullPointerException
 * naming it.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirEmptyRefreshLayoutBinding;
import com.alvito.maxstore.mod.category.R;
import com.alvito.maxstore.mod.category.view.VirtualRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds views of one inflated tree; every field is set once by the constructor and never
 * reassigned, so each inflated layout needs its own binding.
 */
public final class VirtualViewPagerFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding for an included layout rather than a raw view; its own children are reached
     * through its fields.
     */
    @NonNull
    public final VirtualThirdlyCategoryBannerItemBinding includeBannerItem;

    @NonNull
    public final VirtualThirdlyCategoryNotifyItemBinding includeNotifyItem;

    @NonNull
    public final ImageView ivThirdlyAll;

    /**
     * Also a nested binding, built by WidgetLoadsirEmptyRefreshLayoutBinding.bind from the child
     * found under layout_empty.
     */
    @NonNull
    public final WidgetLoadsirEmptyRefreshLayoutBinding layoutEmpty;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlThirdlyTabLayout;

    @NonNull
    public final RecyclerView rvSecondCategory;

    @NonNull
    public final VirtualRecyclerView rvThirdlyCategory;

    @NonNull
    public final RecyclerView rvThirdlyTabCategory;

    @NonNull
    public final DslTabLayout tabLayoutVirtualThirdlyCategory;

    @NonNull
    public final View viewHookPopup;

    @NonNull
    public final View viewObscuration;

    /**
     * Nested binding for the included load-more layout; bind builds it last, after all the plain
     * views have been found.
     */
    @NonNull
    public final VirtualAggregationLoadMoreViewBinding virtualAggregationLoadMoreView;

    /**
     * Private so that instances come only from bind, which passes a non-null value for every
     * argument.
     */
    private VirtualViewPagerFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull VirtualThirdlyCategoryBannerItemBinding includeBannerItem,
            @NonNull VirtualThirdlyCategoryNotifyItemBinding includeNotifyItem,
            @NonNull ImageView ivThirdlyAll, @NonNull WidgetLoadsirEmptyRefreshLayoutBinding layoutEmpty,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlThirdlyTabLayout,
            @NonNull RecyclerView rvSecondCategory, @NonNull VirtualRecyclerView rvThirdlyCategory,
            @NonNull RecyclerView rvThirdlyTabCategory, @NonNull DslTabLayout tabLayoutVirtualThirdlyCategory,
            @NonNull View viewHookPopup, @NonNull View viewObscuration,
            @NonNull VirtualAggregationLoadMoreViewBinding virtualAggregationLoadMoreView) {
        this.rootView = rootView;
        this.includeBannerItem = includeBannerItem;
        this.includeNotifyItem = includeNotifyItem;
        this.ivThirdlyAll = ivThirdlyAll;
        this.layoutEmpty = layoutEmpty;
        this.refreshLayout = refreshLayout;
        this.rlThirdlyTabLayout = rlThirdlyTabLayout;
        this.rvSecondCategory = rvSecondCategory;
        this.rvThirdlyCategory = rvThirdlyCategory;
        this.rvThirdlyTabCategory = rvThirdlyTabCategory;
        this.tabLayoutVirtualThirdlyCategory = tabLayoutVirtualThirdlyCategory;
        this.viewHookPopup = viewHookPopup;
        this.viewObscuration = viewObscuration;
        this.virtualAggregationLoadMoreView = virtualAggregationLoadMoreView;
    }

    /**
     * Returns the RelativeLayout that bind was given, narrowing the ViewBinding return type so
     * callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VirtualViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout params are not
        // generated for any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VirtualViewPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets matching layout params, but attaching stays off so
        // the inflater returns the root itself rather than the parent; attaching is then done by
        // hand below.
        View root = inflater.inflate(R.layout.virtual_view_pager_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind only searches below this root, so it works the same whether or not the root was
        // just added to parent.
        return bind(root);
    }

    @NonNull
    public static VirtualViewPagerFragmentBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id so the exception can name it.
        int id;
        // Lookups run in this order and stop at the first absent child, so only one id is reported
        // even when several are missing; for example, if include_notify_item is absent, id was
        // just set to R.id.include_notify_item, the break skips every later lookup, and that id
        // reaches the error path.
        missingId: {
            id = R.id.include_banner_item;
            View includeBannerItem = ViewBindings.findChildViewById(rootView, id);
            if (includeBannerItem == null) {
                break missingId;
            }
            // The include is wrapped as soon as it is found, before any later id is looked up.
            VirtualThirdlyCategoryBannerItemBinding binding_includeBannerItem = VirtualThirdlyCategoryBannerItemBinding.bind(includeBannerItem);

            id = R.id.include_notify_item;
            View includeNotifyItem = ViewBindings.findChildViewById(rootView, id);
            if (includeNotifyItem == null) {
                break missingId;
            }
            VirtualThirdlyCategoryNotifyItemBinding binding_includeNotifyItem = VirtualThirdlyCategoryNotifyItemBinding.bind(includeNotifyItem);

            id = R.id.iv_thirdly_all;
            ImageView ivThirdlyAll = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdlyAll == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            WidgetLoadsirEmptyRefreshLayoutBinding binding_layoutEmpty = WidgetLoadsirEmptyRefreshLayoutBinding.bind(layoutEmpty);

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rl_thirdly_tab_layout;
            RelativeLayout rlThirdlyTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlThirdlyTabLayout == null) {
                break missingId;
            }

            id = R.id.rv_second_category;
            RecyclerView rvSecondCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvSecondCategory == null) {
                break missingId;
            }

            id = R.id.rv_thirdly_category;
            VirtualRecyclerView rvThirdlyCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvThirdlyCategory == null) {
                break missingId;
            }

            id = R.id.rv_thirdly_tab_category;
            RecyclerView rvThirdlyTabCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvThirdlyTabCategory == null) {
                break missingId;
            }

            id = R.id.tab_layout_virtual_thirdly_category;
            DslTabLayout tabLayoutVirtualThirdlyCategory = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutVirtualThirdlyCategory == null) {
                break missingId;
            }

            id = R.id.view_hook_popup;
            View viewHookPopup = ViewBindings.findChildViewById(rootView, id);
            if (viewHookPopup == null) {
                break missingId;
            }

            id = R.id.view_obscuration;
            View viewObscuration = ViewBindings.findChildViewById(rootView, id);
            if (viewObscuration == null) {
                break missingId;
            }

            id = R.id.virtual_aggregation_load_more_view;
            View virtualAggregationLoadMoreView = ViewBindings.findChildViewById(rootView, id);
            if (virtualAggregationLoadMoreView == null) {
                break missingId;
            }
            VirtualAggregationLoadMoreViewBinding binding_virtualAggregationLoadMoreView = VirtualAggregationLoadMoreViewBinding.bind(virtualAggregationLoadMoreView);

            // The cast requires the layout's root to be a RelativeLayout, the type getRoot
            // returns; a root of any other type fails here with ClassCastException.
            return new VirtualViewPagerFragmentBinding((RelativeLayout) rootView, binding_includeBannerItem,
                    binding_includeNotifyItem, ivThirdlyAll, binding_layoutEmpty, refreshLayout, rlThirdlyTabLayout,
                    rvSecondCategory, rvThirdlyCategory, rvThirdlyTabCategory, tabLayoutVirtualThirdlyCategory,
                    viewHookPopup, viewObscuration, binding_virtualAggregationLoadMoreView);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name, in the form package:type/entry, so the message shows the view's id name instead of
        // a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined by concat with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
