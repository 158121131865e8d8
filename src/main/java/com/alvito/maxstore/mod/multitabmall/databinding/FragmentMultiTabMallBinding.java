/*
 * Gives typed access to the views of the fragment_multi_tab_mall layout, whose root is an
 * InterceptRelativeLayout. Callers either inflate the layout through one of the two inflate
 * overloads or hand an already inflated root to bind. Both paths end in bind, which looks up each
 * required child by resource id, wraps five sub-layouts in binding classes of their own, and
 * passes everything to the private constructor. Every field is final, so an instance is a fixed
 * set of references to the view tree found at bind time. A required id that cannot be found stops
 * binding with a NullPointerException that names that id.
 */
package com.alvito.maxstore.mod.multitabmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.alvito.maxstore.lib.mvi.databinding.LayoutNoipLoadingBinding;
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirEmptyLayoutBinding;
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirErrorLayoutBinding;
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirServerErrorLayoutBinding;
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirTimeoutLayoutBinding;
import com.alvito.maxstore.lib.widget.InterceptRelativeLayout;
import com.alvito.maxstore.mod.multitabmall.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager2;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentMultiTabMallBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind stores the very
   * object it was given here, so it is the same instance as content.
   */
  @NonNull
  private final InterceptRelativeLayout rootView;

  /**
   * Public handle to the root view. bind obtains it by casting rootView itself rather than by an
   * id lookup, so for any instance built by bind, content and getRoot() refer to one object.
   */
  @NonNull
  public final InterceptRelativeLayout content;

  @NonNull
  public final EasyLinearLayout elMtSearchStyle;

  @NonNull
  public final FrameLayout flMtSearchStyle;

  @NonNull
  public final ImageView ivBannerImage;

  @NonNull
  public final AppCompatImageView ivCancelLogin;

  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final ImageView ivLocationCloseIcon;

  @NonNull
  public final EasyImageView ivMtCeilingBg;

  @NonNull
  public final ImageView ivMtScan;

  @NonNull
  public final ImageView ivMtSearchIcon;

  @NonNull
  public final ImageView ivMtSelectUnion;

  @NonNull
  public final AppCompatImageView ivOpenIcon;

  @NonNull
  public final AppCompatImageView ivSwitchIcon;

  /**
   * Unlike the plain view fields, layoutEmpty, layoutNoNet, layoutServerError and layoutTimeOut
   * hold binding objects built from the found sub-layout views, so the views inside those
   * sub-layouts are reached through these objects rather than through fields of this class.
   */
  @NonNull
  public final WidgetLoadsirEmptyLayoutBinding layoutEmpty;

  @NonNull
  public final WidgetLoadsirErrorLayoutBinding layoutNoNet;

  @NonNull
  public final WidgetLoadsirServerErrorLayoutBinding layoutServerError;

  @NonNull
  public final WidgetLoadsirTimeoutLayoutBinding layoutTimeOut;

  @NonNull
  public final LinearLayout llMtCitySelector;

  @NonNull
  public final LinearLayout llMtUnionTitle;

  @NonNull
  public final LinearLayoutCompat llcTopContainer;

  /**
   * Also a nested binding, created in the same way from the view whose id is loadingbg.
   */
  @NonNull
  public final LayoutNoipLoadingBinding loadingbg;

  @NonNull
  public final BannerViewPager mtBannerSearch;

  @NonNull
  public final ConsecutiveScrollerLayout mtConsecutiveLayout;

  @NonNull
  public final ConsecutiveViewPager2 mtConsecutiveVp2;

  @NonNull
  public final SmartRefreshLayout mtRefreshLayout;

  @NonNull
  public final DslTabLayout multiTabLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlGuestLogin;

  @NonNull
  public final EasyRelativeLayout rlGuestModeContent;

  @NonNull
  public final RelativeLayout rlMtSearchContainer;

  @NonNull
  public final RelativeLayout rlMtTop;

  @NonNull
  public final RelativeLayout rlOpenLocationContainer;

  @NonNull
  public final EasyRelativeLayout rlSearchStyle;

  @NonNull
  public final RelativeLayout rlSwitchCityContainer;

  @NonNull
  public final RelativeLayout rlTopBackground;

  @NonNull
  public final EasyTextView tvGuestToLogin;

  @NonNull
  public final TextView tvLocationCity;

  @NonNull
  public final TextView tvLocationtips;

  @NonNull
  public final TextView tvLoginModeTipsTitle;

  @NonNull
  public final TextView tvMtCurrentCity;

  @NonNull
  public final TextView tvMtUnionTitle;

  @NonNull
  public final EasyTextView tvOpenLocation;

  @NonNull
  public final EasyTextView tvSwitchCity;

  @NonNull
  public final View viewBannerBackground;

  @NonNull
  public final View viewMtDivider;

  private FragmentMultiTabMallBinding(@NonNull InterceptRelativeLayout rootView,
      @NonNull InterceptRelativeLayout content, @NonNull EasyLinearLayout elMtSearchStyle,
      @NonNull FrameLayout flMtSearchStyle, @NonNull ImageView ivBannerImage,
      @NonNull AppCompatImageView ivCancelLogin, @NonNull ImageView ivCloseIcon,
      @NonNull ImageView ivLocationCloseIcon, @NonNull EasyImageView ivMtCeilingBg,
      @NonNull ImageView ivMtScan, @NonNull ImageView ivMtSearchIcon,
      @NonNull ImageView ivMtSelectUnion, @NonNull AppCompatImageView ivOpenIcon,
      @NonNull AppCompatImageView ivSwitchIcon, @NonNull WidgetLoadsirEmptyLayoutBinding layoutEmpty,
      @NonNull WidgetLoadsirErrorLayoutBinding layoutNoNet,
      @NonNull WidgetLoadsirServerErrorLayoutBinding layoutServerError,
      @NonNull WidgetLoadsirTimeoutLayoutBinding layoutTimeOut,
      @NonNull LinearLayout llMtCitySelector, @NonNull LinearLayout llMtUnionTitle,
      @NonNull LinearLayoutCompat llcTopContainer, @NonNull LayoutNoipLoadingBinding loadingbg,
      @NonNull BannerViewPager mtBannerSearch,
      @NonNull ConsecutiveScrollerLayout mtConsecutiveLayout,
      @NonNull ConsecutiveViewPager2 mtConsecutiveVp2, @NonNull SmartRefreshLayout mtRefreshLayout,
      @NonNull DslTabLayout multiTabLayout, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlGuestLogin, @NonNull EasyRelativeLayout rlGuestModeContent,
      @NonNull RelativeLayout rlMtSearchContainer, @NonNull RelativeLayout rlMtTop,
      @NonNull RelativeLayout rlOpenLocationContainer, @NonNull EasyRelativeLayout rlSearchStyle,
      @NonNull RelativeLayout rlSwitchCityContainer, @NonNull RelativeLayout rlTopBackground,
      @NonNull EasyTextView tvGuestToLogin, @NonNull TextView tvLocationCity,
      @NonNull TextView tvLocationtips, @NonNull TextView tvLoginModeTipsTitle,
      @NonNull TextView tvMtCurrentCity, @NonNull TextView tvMtUnionTitle,
      @NonNull EasyTextView tvOpenLocation, @NonNull EasyTextView tvSwitchCity,
      @NonNull View viewBannerBackground, @NonNull View viewMtDivider) {
    this.rootView = rootView;
    this.content = content;
    this.elMtSearchStyle = elMtSearchStyle;
    this.flMtSearchStyle = flMtSearchStyle;
    this.ivBannerImage = ivBannerImage;
    this.ivCancelLogin = ivCancelLogin;
    this.ivCloseIcon = ivCloseIcon;
    this.ivLocationCloseIcon = ivLocationCloseIcon;
    this.ivMtCeilingBg = ivMtCeilingBg;
    this.ivMtScan = ivMtScan;
    this.ivMtSearchIcon = ivMtSearchIcon;
    this.ivMtSelectUnion = ivMtSelectUnion;
    this.ivOpenIcon = ivOpenIcon;
    this.ivSwitchIcon = ivSwitchIcon;
    this.layoutEmpty = layoutEmpty;
    this.layoutNoNet = layoutNoNet;
    this.layoutServerError = layoutServerError;
    this.layoutTimeOut = layoutTimeOut;
    this.llMtCitySelector = llMtCitySelector;
    this.llMtUnionTitle = llMtUnionTitle;
    this.llcTopContainer = llcTopContainer;
    this.loadingbg = loadingbg;
    this.mtBannerSearch = mtBannerSearch;
    this.mtConsecutiveLayout = mtConsecutiveLayout;
    this.mtConsecutiveVp2 = mtConsecutiveVp2;
    this.mtRefreshLayout = mtRefreshLayout;
    this.multiTabLayout = multiTabLayout;
    this.rlContent = rlContent;
    this.rlGuestLogin = rlGuestLogin;
    this.rlGuestModeContent = rlGuestModeContent;
    this.rlMtSearchContainer = rlMtSearchContainer;
    this.rlMtTop = rlMtTop;
    this.rlOpenLocationContainer = rlOpenLocationContainer;
    this.rlSearchStyle = rlSearchStyle;
    this.rlSwitchCityContainer = rlSwitchCityContainer;
    this.rlTopBackground = rlTopBackground;
    this.tvGuestToLogin = tvGuestToLogin;
    this.tvLocationCity = tvLocationCity;
    this.tvLocationtips = tvLocationtips;
    this.tvLoginModeTipsTitle = tvLoginModeTipsTitle;
    this.tvMtCurrentCity = tvMtCurrentCity;
    this.tvMtUnionTitle = tvMtUnionTitle;
    this.tvOpenLocation = tvOpenLocation;
    this.tvSwitchCity = tvSwitchCity;
    this.viewBannerBackground = viewBannerBackground;
    this.viewMtDivider = viewMtDivider;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the stored root typed as
   * InterceptRelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public InterceptRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached by delegating with a null parent and attachToParent false. The caller must
   * then add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentMultiTabMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * on it directly.
   */
  @NonNull
  public static FragmentMultiTabMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than parent, which is what bind needs. Passing parent still lets the inflater build
    // layout params suited to it. Attachment, if requested, happens separately just below.
    View root = inflater.inflate(R.layout.fragment_multi_tab_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so lookup and validation live in one place.
    return bind(root);
  }

  /**
   * Fails fast: the first required id that is not found stops the lookup, and no partly filled
   * binding is ever returned.
   */
  @NonNull
  public static FragmentMultiTabMallBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and identifies
    // which lookup failed.
    int id;
    // Labeled block used as a forward jump. Every null check breaks out of it to the error path
    // below, while the success path returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      // The root is taken by cast, not looked up. A root of any other type therefore throws
      // ClassCastException here, before any child is checked.
      InterceptRelativeLayout content = (InterceptRelativeLayout) rootView;

      // Each step assigns id before its lookup, and that order is what lets the failure path
      // report the right name. Lookups run in this fixed sequence, so if several views are
      // missing, only the first one in the sequence is named.
      id = R.id.el_mt_search_style;
      EasyLinearLayout elMtSearchStyle = ViewBindings.findChildViewById(rootView, id);
      if (elMtSearchStyle == null) {
        break missingId;
      }

      id = R.id.fl_mt_search_style;
      FrameLayout flMtSearchStyle = ViewBindings.findChildViewById(rootView, id);
      if (flMtSearchStyle == null) {
        break missingId;
      }

      id = R.id.iv_banner_image;
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = R.id.iv_cancel_login;
      AppCompatImageView ivCancelLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelLogin == null) {
        break missingId;
      }

      id = R.id.iv_close_icon;
      ImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_location_close_icon;
      ImageView ivLocationCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_mt_ceiling_bg;
      EasyImageView ivMtCeilingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMtCeilingBg == null) {
        break missingId;
      }

      id = R.id.iv_mt_scan;
      ImageView ivMtScan = ViewBindings.findChildViewById(rootView, id);
      if (ivMtScan == null) {
        break missingId;
      }

      id = R.id.iv_mt_search_icon;
      ImageView ivMtSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMtSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_mt_select_union;
      ImageView ivMtSelectUnion = ViewBindings.findChildViewById(rootView, id);
      if (ivMtSelectUnion == null) {
        break missingId;
      }

      id = R.id.iv_open_icon;
      AppCompatImageView ivOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch_icon;
      AppCompatImageView ivSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchIcon == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Found as a plain View, null-checked, and only then handed to the layout's own binding
      // class. Anything inside the sub-layout is left to WidgetLoadsirEmptyLayoutBinding.bind.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      WidgetLoadsirEmptyLayoutBinding binding_layoutEmpty = WidgetLoadsirEmptyLayoutBinding.bind(layoutEmpty);

      // Same find, check and wrap pattern as layout_empty, here producing the binding for the
      // no-network layout. The server-error and timeout layouts below repeat it.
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

      id = R.id.ll_mt_city_selector;
      LinearLayout llMtCitySelector = ViewBindings.findChildViewById(rootView, id);
      if (llMtCitySelector == null) {
        break missingId;
      }

      id = R.id.ll_mt_union_title;
      LinearLayout llMtUnionTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMtUnionTitle == null) {
        break missingId;
      }

      id = R.id.llc_top_container;
      LinearLayoutCompat llcTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llcTopContainer == null) {
        break missingId;
      }

      // loadingbg follows the same wrap pattern and produces a LayoutNoipLoadingBinding.
      id = R.id.loadingbg;
      View loadingbg = ViewBindings.findChildViewById(rootView, id);
      if (loadingbg == null) {
        break missingId;
      }
      LayoutNoipLoadingBinding binding_loadingbg = LayoutNoipLoadingBinding.bind(loadingbg);

      id = R.id.mt_banner_search;
      BannerViewPager mtBannerSearch = ViewBindings.findChildViewById(rootView, id);
      if (mtBannerSearch == null) {
        break missingId;
      }

      id = R.id.mt_consecutive_layout;
      ConsecutiveScrollerLayout mtConsecutiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (mtConsecutiveLayout == null) {
        break missingId;
      }

      id = R.id.mt_consecutive_vp2;
      ConsecutiveViewPager2 mtConsecutiveVp2 = ViewBindings.findChildViewById(rootView, id);
      if (mtConsecutiveVp2 == null) {
        break missingId;
      }

      id = R.id.mt_refresh_layout;
      SmartRefreshLayout mtRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mtRefreshLayout == null) {
        break missingId;
      }

      id = R.id.multi_tab_layout;
      DslTabLayout multiTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiTabLayout == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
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

      id = R.id.rl_mt_search_container;
      RelativeLayout rlMtSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMtSearchContainer == null) {
        break missingId;
      }

      id = R.id.rl_mt_top;
      RelativeLayout rlMtTop = ViewBindings.findChildViewById(rootView, id);
      if (rlMtTop == null) {
        break missingId;
      }

      id = R.id.rl_open_location_container;
      RelativeLayout rlOpenLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenLocationContainer == null) {
        break missingId;
      }

      id = R.id.rl_search_style;
      EasyRelativeLayout rlSearchStyle = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchStyle == null) {
        break missingId;
      }

      id = R.id.rl_switch_city_container;
      RelativeLayout rlSwitchCityContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchCityContainer == null) {
        break missingId;
      }

      id = R.id.rl_top_background;
      RelativeLayout rlTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBackground == null) {
        break missingId;
      }

      id = R.id.tv_guest_to_login;
      EasyTextView tvGuestToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestToLogin == null) {
        break missingId;
      }

      id = R.id.tv_location_city;
      TextView tvLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationCity == null) {
        break missingId;
      }

      id = R.id.tv_locationtips;
      TextView tvLocationtips = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationtips == null) {
        break missingId;
      }

      id = R.id.tv_login_mode_tips_title;
      TextView tvLoginModeTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginModeTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_mt_current_city;
      TextView tvMtCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (tvMtCurrentCity == null) {
        break missingId;
      }

      id = R.id.tv_mt_union_title;
      TextView tvMtUnionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMtUnionTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_location;
      EasyTextView tvOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLocation == null) {
        break missingId;
      }

      id = R.id.tv_switch_city;
      EasyTextView tvSwitchCity = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCity == null) {
        break missingId;
      }

      id = R.id.view_banner_background;
      View viewBannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerBackground == null) {
        break missingId;
      }

      id = R.id.view_mt_divider;
      View viewMtDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewMtDivider == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. rootView is cast again for the private root
      // field and is also passed as content, so both fields refer to the same view. The argument
      // order must match the constructor's parameter list exactly: many neighbouring parameters
      // share a type, so a swap would still compile but bind the wrong views.
      return new FragmentMultiTabMallBinding((InterceptRelativeLayout) rootView, content,
          elMtSearchStyle, flMtSearchStyle, ivBannerImage, ivCancelLogin, ivCloseIcon,
          ivLocationCloseIcon, ivMtCeilingBg, ivMtScan, ivMtSearchIcon, ivMtSelectUnion, ivOpenIcon,
          ivSwitchIcon, binding_layoutEmpty, binding_layoutNoNet, binding_layoutServerError,
          binding_layoutTimeOut, llMtCitySelector, llMtUnionTitle, llcTopContainer,
          binding_loadingbg, mtBannerSearch, mtConsecutiveLayout, mtConsecutiveVp2,
          mtRefreshLayout, multiTabLayout, rlContent, rlGuestLogin, rlGuestModeContent,
          rlMtSearchContainer, rlMtTop, rlOpenLocationContainer, rlSearchStyle,
          rlSwitchCityContainer, rlTopBackground, tvGuestToLogin, tvLocationCity, tvLocationtips,
          tvLoginModeTipsTitle, tvMtCurrentCity, tvMtUnionTitle, tvOpenLocation, tvSwitchCity,
          viewBannerBackground, viewMtDivider);
    }
    // Turns the failed id into its resource name, in the package:type/name form. For example, if
    // only the last lookup failed, the name ends in id/view_mt_divider, so the message points
    // straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to catch it. A layout
    // that lacks any required id fails on every bind, not intermittently.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
