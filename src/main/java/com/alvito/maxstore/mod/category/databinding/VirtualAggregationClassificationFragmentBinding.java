/*
 * Holds typed references to the views of the virtual_aggregation_classification_fragment layout so
 * callers can reach them without repeated ID lookups. The inflate methods inflate that layout and
 * pass its root to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * looks up fifteen child IDs in a fixed order and wraps four included sub-layouts in their own
 * binding classes. It then either returns a binding with every field set or throws naming the
 * first ID it could not find. All fields are final and set once, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirEmptyVirtualLayoutBinding;
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirErrorLayoutBinding;
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirServerErrorLayoutBinding;
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirTimeoutLayoutBinding;
import com.alvito.maxstore.mod.category.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;
import com.zhpan.bannerview.BannerViewPager;

public final class VirtualAggregationClassificationFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out only by getRoot, typed as RelativeLayout
   * because bind casts it to that.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager bannerVpVirtualSearch;

  @NonNull
  public final EasyLinearLayout easyLlVirtualSearch;

  @NonNull
  public final ImageView ivMallCart;

  /**
   * This and the next three fields hold nested binding objects, not views; reach the views inside
   * each included sub-layout through that binding's own fields.
   */
  @NonNull
  public final WidgetLoadsirEmptyVirtualLayoutBinding layoutEmpty;

  @NonNull
  public final WidgetLoadsirErrorLayoutBinding layoutNoNet;

  @NonNull
  public final WidgetLoadsirServerErrorLayoutBinding layoutServerError;

  @NonNull
  public final WidgetLoadsirTimeoutLayoutBinding layoutTimeOut;

  @NonNull
  public final LinearLayoutCompat llCategoryContent;

  @NonNull
  public final LinearLayout llVirtualAll;

  @NonNull
  public final RelativeLayout rlCategoryContent;

  @NonNull
  public final RelativeLayout rlMallCart;

  @NonNull
  public final DslTabLayout tabLayoutVirtualFirstCategory;

  @NonNull
  public final EasyTextView tvCartCount;

  @NonNull
  public final View viewHookPopup;

  @NonNull
  public final ViewPager2 viewPagerVirtual;

  /**
   * Private, so the only path to an instance is bind, which has already found every argument
   * before calling here.
   */
  private VirtualAggregationClassificationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager bannerVpVirtualSearch,
      @NonNull EasyLinearLayout easyLlVirtualSearch, @NonNull ImageView ivMallCart,
      @NonNull WidgetLoadsirEmptyVirtualLayoutBinding layoutEmpty,
      @NonNull WidgetLoadsirErrorLayoutBinding layoutNoNet,
      @NonNull WidgetLoadsirServerErrorLayoutBinding layoutServerError,
      @NonNull WidgetLoadsirTimeoutLayoutBinding layoutTimeOut,
      @NonNull LinearLayoutCompat llCategoryContent, @NonNull LinearLayout llVirtualAll,
      @NonNull RelativeLayout rlCategoryContent, @NonNull RelativeLayout rlMallCart,
      @NonNull DslTabLayout tabLayoutVirtualFirstCategory, @NonNull EasyTextView tvCartCount,
      @NonNull View viewHookPopup, @NonNull ViewPager2 viewPagerVirtual) {
    this.rootView = rootView;
    this.bannerVpVirtualSearch = bannerVpVirtualSearch;
    this.easyLlVirtualSearch = easyLlVirtualSearch;
    this.ivMallCart = ivMallCart;
    this.layoutEmpty = layoutEmpty;
    this.layoutNoNet = layoutNoNet;
    this.layoutServerError = layoutServerError;
    this.layoutTimeOut = layoutTimeOut;
    this.llCategoryContent = llCategoryContent;
    this.llVirtualAll = llVirtualAll;
    this.rlCategoryContent = rlCategoryContent;
    this.rlMallCart = rlMallCart;
    this.tabLayoutVirtualFirstCategory = tabLayoutVirtualFirstCategory;
    this.tvCartCount = tvCartCount;
    this.viewHookPopup = viewHookPopup;
    this.viewPagerVirtual = viewPagerVirtual;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so layout_ attributes on the XML root are
   * not turned into layout params and the caller sets them when adding the root to a container.
   */
  @NonNull
  public static VirtualAggregationClassificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualAggregationClassificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root rather than parent;
    // parent, when given, still supplies matching layout params.
    View root = inflater.inflate(R.layout.virtual_aggregation_classification_fragment, parent, false);
    // Attaching is done by hand instead; a true flag with a null parent fails here with
    // NullPointerException, so pass a parent whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which returns null when no matching
   * view is found under rootView.
   */
  @NonNull
  public static VirtualAggregationClassificationFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so breaking out of this block leaves it holding the ID of
    // the first view that was not found; only a pass where every lookup succeeds reaches the
    // return inside.
    missingId: {
      id = R.id.banner_vp_virtual_search;
      BannerViewPager bannerVpVirtualSearch = ViewBindings.findChildViewById(rootView, id);
      if (bannerVpVirtualSearch == null) {
        break missingId;
      }

      id = R.id.easy_ll_virtual_search;
      EasyLinearLayout easyLlVirtualSearch = ViewBindings.findChildViewById(rootView, id);
      if (easyLlVirtualSearch == null) {
        break missingId;
      }

      id = R.id.iv_mall_cart;
      ImageView ivMallCart = ViewBindings.findChildViewById(rootView, id);
      if (ivMallCart == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The included root is handed to the nested class's bind, which resolves that sub-tree's
      // views; the same pattern follows for the other three included layouts.
      WidgetLoadsirEmptyVirtualLayoutBinding binding_layoutEmpty = WidgetLoadsirEmptyVirtualLayoutBinding.bind(layoutEmpty);

      id = R.id.layout_no_net;
      View layoutNoNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNet == null) {
        break missingId;
      }
      WidgetLoadsirErrorLayoutBinding binding_layoutNoNet = WidgetLoadsirErrorLayoutBinding.bind(layoutNoNet);

      id = R.id.layout_server_error;
      View layoutServerError = ViewBindings.findChildViewById(rootView, id);
      if (layoutServerError == null) {
        break missingId;
      }
      WidgetLoadsirServerErrorLayoutBinding binding_layoutServerError = WidgetLoadsirServerErrorLayoutBinding.bind(layoutServerError);

      id = R.id.layout_time_out;
      View layoutTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeOut == null) {
        break missingId;
      }
      WidgetLoadsirTimeoutLayoutBinding binding_layoutTimeOut = WidgetLoadsirTimeoutLayoutBinding.bind(layoutTimeOut);

      id = R.id.ll_category_content;
      LinearLayoutCompat llCategoryContent = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryContent == null) {
        break missingId;
      }

      id = R.id.ll_virtual_all;
      LinearLayout llVirtualAll = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualAll == null) {
        break missingId;
      }

      id = R.id.rl_category_content;
      RelativeLayout rlCategoryContent = ViewBindings.findChildViewById(rootView, id);
      if (rlCategoryContent == null) {
        break missingId;
      }

      id = R.id.rl_mall_cart;
      RelativeLayout rlMallCart = ViewBindings.findChildViewById(rootView, id);
      if (rlMallCart == null) {
        break missingId;
      }

      id = R.id.tab_layout_virtual_first_category;
      DslTabLayout tabLayoutVirtualFirstCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutVirtualFirstCategory == null) {
        break missingId;
      }

      id = R.id.tv_cart_count;
      EasyTextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.view_hook_popup;
      View viewHookPopup = ViewBindings.findChildViewById(rootView, id);
      if (viewHookPopup == null) {
        break missingId;
      }

      id = R.id.view_pager_virtual;
      ViewPager2 viewPagerVirtual = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerVirtual == null) {
        break missingId;
      }

      // The cast means bind accepts only a RelativeLayout root; any other root type throws
      // ClassCastException here even after every lookup has succeeded.
      return new VirtualAggregationClassificationFragmentBinding((RelativeLayout) rootView,
          bannerVpVirtualSearch, easyLlVirtualSearch, ivMallCart, binding_layoutEmpty,
          binding_layoutNoNet, binding_layoutServerError, binding_layoutTimeOut, llCategoryContent,
          llVirtualAll, rlCategoryContent, rlMallCart, tabLayoutVirtualFirstCategory, tvCartCount,
          viewHookPopup, viewPagerVirtual);
    }
    // Reached only through a break. Example: if the first seven lookups succeed and
    // ll_category_content is absent, id still holds R.id.ll_category_content and getResourceName
    // turns it into a full name ending in id/ll_category_content.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller holds either a fully populated binding or
    // nothing at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
