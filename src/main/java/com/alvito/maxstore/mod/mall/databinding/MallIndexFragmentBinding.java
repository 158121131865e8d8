/*
 * Wraps the mall_index_fragment layout, a RelativeLayout root, and gives typed fields for the
 * views under it: a refresh layout, a consecutive scroller, a tab layout, a ViewPager2, a
 * RecyclerView, and floating-window, guest-login and location views. Five fields are nested
 * bindings rather than views. Three come from the included no-network, server-error and timeout
 * layouts, and two from the toolbar and top header; each is built by calling that layout's own
 * bind on the view found for its id. Both inflate overloads end in bind, which walks the ids in a
 * fixed order. Bind either returns a complete binding or throws for the first id it cannot
 * resolve.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirErrorLayoutBinding;
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirServerErrorLayoutBinding;
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirTimeoutLayoutBinding;
import com.alvito.maxstore.lib.widget.smartrefresh.DFHeader;
import com.alvito.maxstore.mod.mall.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager2;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MallIndexFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DFHeader dfHeader;

  @NonNull
  public final AppCompatImageView ivCancelLogin;

  @NonNull
  public final ImageView ivCloseFloatWindow;

  @NonNull
  public final ImageView ivFloatWindow;

  @NonNull
  public final ImageView ivLocationClose;

  @NonNull
  public final ImageView ivMallBackToTop;

  /**
   * Holds the binding built from the view with id layout_no_net, not the view itself.
   */
  @NonNull
  public final WidgetLoadsirErrorLayoutBinding layoutNoNet;

  @NonNull
  public final WidgetLoadsirServerErrorLayoutBinding layoutServerError;

  @NonNull
  public final WidgetLoadsirTimeoutLayoutBinding layoutTimeOut;

  @NonNull
  public final LinearLayoutCompat llcBg;

  @NonNull
  public final ConstraintLayout locationChange;

  @NonNull
  public final TextView noMoreDataFooter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlFloatWindow;

  @NonNull
  public final RelativeLayout rlGuestLogin;

  @NonNull
  public final EasyRelativeLayout rlGuestModeContent;

  @NonNull
  public final RelativeLayout rlTabLayout;

  @NonNull
  public final RelativeLayout rlTopHeader;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  /**
   * A nested binding for the view with id toolbar; the child views inside that layout are reached
   * through it.
   */
  @NonNull
  public final MallIndexToolbarLayoutBinding toolbar;

  @NonNull
  public final MallTopHeaderLayoutBinding topHeader;

  @NonNull
  public final EasyTextView tvGuestToLogin;

  @NonNull
  public final EasyTextView tvLocationChange;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvLoginModeTipsTitle;

  /**
   * Typed as a plain View, so whatever class sits at view_color is accepted, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View viewColor;

  @NonNull
  public final ConsecutiveViewPager2 vp2;

  /**
   * Takes the root plus 30 views and bindings, in the same order as the fields. Several
   * neighbouring parameters share a type, such as the four ImageViews, so swapping two arguments
   * at the call in bind would still compile but wire the wrong views.
   */
  private MallIndexFragmentBinding(@NonNull RelativeLayout rootView, @NonNull DFHeader dfHeader,
      @NonNull AppCompatImageView ivCancelLogin, @NonNull ImageView ivCloseFloatWindow,
      @NonNull ImageView ivFloatWindow, @NonNull ImageView ivLocationClose,
      @NonNull ImageView ivMallBackToTop, @NonNull WidgetLoadsirErrorLayoutBinding layoutNoNet,
      @NonNull WidgetLoadsirServerErrorLayoutBinding layoutServerError,
      @NonNull WidgetLoadsirTimeoutLayoutBinding layoutTimeOut, @NonNull LinearLayoutCompat llcBg,
      @NonNull ConstraintLayout locationChange, @NonNull TextView noMoreDataFooter,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlFloatWindow, @NonNull RelativeLayout rlGuestLogin,
      @NonNull EasyRelativeLayout rlGuestModeContent, @NonNull RelativeLayout rlTabLayout,
      @NonNull RelativeLayout rlTopHeader, @NonNull RecyclerView rv,
      @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull DslTabLayout tabLayout,
      @NonNull MallIndexToolbarLayoutBinding toolbar, @NonNull MallTopHeaderLayoutBinding topHeader,
      @NonNull EasyTextView tvGuestToLogin, @NonNull EasyTextView tvLocationChange,
      @NonNull TextView tvLocationTitle, @NonNull TextView tvLoginModeTipsTitle,
      @NonNull View viewColor, @NonNull ConsecutiveViewPager2 vp2) {
    this.rootView = rootView;
    this.dfHeader = dfHeader;
    this.ivCancelLogin = ivCancelLogin;
    this.ivCloseFloatWindow = ivCloseFloatWindow;
    this.ivFloatWindow = ivFloatWindow;
    this.ivLocationClose = ivLocationClose;
    this.ivMallBackToTop = ivMallBackToTop;
    this.layoutNoNet = layoutNoNet;
    this.layoutServerError = layoutServerError;
    this.layoutTimeOut = layoutTimeOut;
    this.llcBg = llcBg;
    this.locationChange = locationChange;
    this.noMoreDataFooter = noMoreDataFooter;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
    this.rlFloatWindow = rlFloatWindow;
    this.rlGuestLogin = rlGuestLogin;
    this.rlGuestModeContent = rlGuestModeContent;
    this.rlTabLayout = rlTabLayout;
    this.rlTopHeader = rlTopHeader;
    this.rv = rv;
    this.scrollerLayout = scrollerLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.topHeader = topHeader;
    this.tvGuestToLogin = tvGuestToLogin;
    this.tvLocationChange = tvLocationChange;
    this.tvLocationTitle = tvLocationTitle;
    this.tvLoginModeTipsTitle = tvLoginModeTipsTitle;
    this.viewColor = viewColor;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallIndexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallIndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand afterwards so that bind
    // receives the inflated root instead of the parent; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.mall_index_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallIndexFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the view not found.
    // The order decides what is reported: if both iv_float_window and rv are absent,
    // iv_float_window is named, because its check comes earlier.
    missingId: {
      id = R.id.dfHeader;
      // findChildViewById is generic, so a view with the right id but a different class fails with
      // a ClassCastException at this assignment rather than taking the missing-id path.
      DFHeader dfHeader = ViewBindings.findChildViewById(rootView, id);
      if (dfHeader == null) {
        break missingId;
      }

      id = R.id.iv_cancel_login;
      AppCompatImageView ivCancelLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelLogin == null) {
        break missingId;
      }

      id = R.id.iv_close_float_window;
      ImageView ivCloseFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFloatWindow == null) {
        break missingId;
      }

      id = R.id.iv_float_window;
      ImageView ivFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatWindow == null) {
        break missingId;
      }

      id = R.id.iv_location_close;
      ImageView ivLocationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationClose == null) {
        break missingId;
      }

      id = R.id.iv_mall_back_to_top;
      ImageView ivMallBackToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMallBackToTop == null) {
        break missingId;
      }

      // An included layout is first found as a plain View. Its nested binding is then built from
      // it before the next id is searched.
      id = R.id.layout_no_net;
      View layoutNoNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNet == null) {
        break missingId;
      }
      // This nested binding is what gets stored in layoutNoNet; the raw view is not kept.
      WidgetLoadsirErrorLayoutBinding binding_layoutNoNet = WidgetLoadsirErrorLayoutBinding.bind(layoutNoNet);

      id = R.id.layout_server_error;
      View layoutServerError = ViewBindings.findChildViewById(rootView, id);
      if (layoutServerError == null) {
        break missingId;
      }
      // Same include pattern for the server-error layout.
      WidgetLoadsirServerErrorLayoutBinding binding_layoutServerError = WidgetLoadsirServerErrorLayoutBinding.bind(layoutServerError);

      id = R.id.layout_time_out;
      View layoutTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeOut == null) {
        break missingId;
      }
      // Same include pattern for the timeout layout.
      WidgetLoadsirTimeoutLayoutBinding binding_layoutTimeOut = WidgetLoadsirTimeoutLayoutBinding.bind(layoutTimeOut);

      id = R.id.llc_bg;
      LinearLayoutCompat llcBg = ViewBindings.findChildViewById(rootView, id);
      if (llcBg == null) {
        break missingId;
      }

      id = R.id.location_change;
      ConstraintLayout locationChange = ViewBindings.findChildViewById(rootView, id);
      if (locationChange == null) {
        break missingId;
      }

      id = R.id.no_more_data_footer;
      TextView noMoreDataFooter = ViewBindings.findChildViewById(rootView, id);
      if (noMoreDataFooter == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The refresh layout is looked up like any other view; its place in the hierarchy does not
      // affect the search, only its id and class.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_float_window;
      RelativeLayout rlFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (rlFloatWindow == null) {
        break missingId;
      }

      id = R.id.rl_guest_login;
      RelativeLayout rlGuestLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlGuestLogin == null) {
        break missingId;
      }

      id = R.id.rl_guest_mode_content;
      EasyRelativeLayout rlGuestModeContent = ViewBindings.findChildViewById(rootView, id);
      if (rlGuestModeContent == null) {
        break missingId;
      }

      id = R.id.rl_tab_layout;
      RelativeLayout rlTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTabLayout == null) {
        break missingId;
      }

      id = R.id.rl_top_header;
      RelativeLayout rlTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlTopHeader == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scroller_layout;
      ConsecutiveScrollerLayout scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar layout's bind is handed the found view, following the same pattern as the
      // three state layouts.
      MallIndexToolbarLayoutBinding binding_toolbar = MallIndexToolbarLayoutBinding.bind(toolbar);

      id = R.id.top_header;
      View topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }
      // The top header is bound the same way; later lookups run only after this nested binding is
      // built.
      MallTopHeaderLayoutBinding binding_topHeader = MallTopHeaderLayoutBinding.bind(topHeader);

      id = R.id.tv_guest_to_login;
      EasyTextView tvGuestToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestToLogin == null) {
        break missingId;
      }

      id = R.id.tv_location_change;
      EasyTextView tvLocationChange = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationChange == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_mode_tips_title;
      TextView tvLoginModeTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginModeTipsTitle == null) {
        break missingId;
      }

      id = R.id.view_color;
      // Because the local is typed View, this lookup cannot fail on class, only on a missing id.
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      id = R.id.vp2;
      ConsecutiveViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. The arguments must follow the
      // constructor's parameter order exactly, with the five nested bindings in the places of
      // their includes.
      return new MallIndexFragmentBinding((RelativeLayout) rootView, dfHeader, ivCancelLogin,
          ivCloseFloatWindow, ivFloatWindow, ivLocationClose, ivMallBackToTop, binding_layoutNoNet,
          binding_layoutServerError, binding_layoutTimeOut, llcBg, locationChange, noMoreDataFooter,
          refreshLayout, rlContent, rlFloatWindow, rlGuestLogin, rlGuestModeContent, rlTabLayout,
          rlTopHeader, rv, scrollerLayout, tabLayout, binding_toolbar, binding_topHeader,
          tvGuestToLogin, tvLocationChange, tvLocationTitle, tvLoginModeTipsTitle, viewColor, vp2);
    }
    // Reached only through a break; the resource name of the first unresolved id becomes the
    // NullPointerException message, for example the name of iv_float_window in the case traced
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
