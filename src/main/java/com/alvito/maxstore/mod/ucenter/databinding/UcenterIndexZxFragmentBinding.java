/*
 * Binds the views of the ucenter_index_zx_fragment layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload loads the layout and passes the new root to
 * bind. bind finds each required child by id, wraps the four included sub-layouts in their own
 * binding classes, and only then builds the instance through the private constructor. If a
 * required view is absent, bind stops at the first one in its fixed lookup order and throws rather
 * than return a partly filled binding. Every field is final, so one binding always reflects the
 * single tree it was built from.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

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
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirErrorLayoutBinding;
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirServerErrorLayoutBinding;
import com.alvito.maxstore.lib.mvi.databinding.WidgetLoadsirTimeoutLayoutBinding;
import com.alvito.maxstore.mod.ucenter.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager2;
import com.github.easyview.EasyRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UcenterIndexZxFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout, so the layout's top element must be a
   * RelativeLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Holds a nested binding rather than a View, so the children of the included error layout are
   * reached through that binding's fields; its root is the view found under layout_no_net.
   */
  @NonNull
  public final WidgetLoadsirErrorLayoutBinding layoutNoNet;

  @NonNull
  public final WidgetLoadsirServerErrorLayoutBinding layoutServerError;

  @NonNull
  public final WidgetLoadsirTimeoutLayoutBinding layoutTimeOut;

  /**
   * Built by UcenterIndexZxPersonInfoLayoutBinding.bind, so every view that class requires must
   * also exist inside the ly_person include, or binding this fragment fails too.
   */
  @NonNull
  public final UcenterIndexZxPersonInfoLayoutBinding lyPerson;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EasyRelativeLayout rlTabLayout;

  @NonNull
  public final RelativeLayout rlVipEnterBg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final View viewCeilingBackground;

  @NonNull
  public final ConsecutiveViewPager2 vp2;

  /**
   * Private, so instances come only from bind, after every argument has been found and checked for
   * null.
   */
  private UcenterIndexZxFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivScan,
      @NonNull ImageView ivSetting, @NonNull WidgetLoadsirErrorLayoutBinding layoutNoNet,
      @NonNull WidgetLoadsirServerErrorLayoutBinding layoutServerError,
      @NonNull WidgetLoadsirTimeoutLayoutBinding layoutTimeOut,
      @NonNull UcenterIndexZxPersonInfoLayoutBinding lyPerson,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull EasyRelativeLayout rlTabLayout,
      @NonNull RelativeLayout rlVipEnterBg, @NonNull RecyclerView rv,
      @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull DslTabLayout tabLayout,
      @NonNull RelativeLayout toolbar, @NonNull View viewCeilingBackground,
      @NonNull ConsecutiveViewPager2 vp2) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.ivSetting = ivSetting;
    this.layoutNoNet = layoutNoNet;
    this.layoutServerError = layoutServerError;
    this.layoutTimeOut = layoutTimeOut;
    this.lyPerson = lyPerson;
    this.refreshLayout = refreshLayout;
    this.rlTabLayout = rlTabLayout;
    this.rlVipEnterBg = rlVipEnterBg;
    this.rv = rv;
    this.scrollerLayout = scrollerLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewCeilingBackground = viewCeilingBackground;
    this.vp2 = vp2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterIndexZxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterIndexZxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach and adds the view itself afterwards; giving the parent still lets
    // the inflater build layout params from it. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.ucenter_index_zx_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws even though the root has already been
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static UcenterIndexZxFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on break id still names the view that was not found.
    // The step order decides which id is reported: with iv_scan present and both iv_setting and rv
    // missing, only iv_setting is named.
    missingId: {
      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_no_net;
      // Found as a plain View because only its nested binding is kept; the specific type check
      // happens inside that binding's own bind.
      View layoutNoNet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoNet == null) {
        break missingId;
      }
      // Bound right after its lookup, so a view missing inside the include throws from the nested
      // bind before any later id here is checked.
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

      id = R.id.ly_person;
      View lyPerson = ViewBindings.findChildViewById(rootView, id);
      if (lyPerson == null) {
        break missingId;
      }
      UcenterIndexZxPersonInfoLayoutBinding binding_lyPerson = UcenterIndexZxPersonInfoLayoutBinding.bind(lyPerson);

      id = R.id.refresh_layout;
      // The lookup result is cast to the declared type on assignment, so a view with this id that
      // is not a SmartRefreshLayout raises a ClassCastException instead of reporting a missing
      // view.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_tab_layout;
      EasyRelativeLayout rlTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTabLayout == null) {
        break missingId;
      }

      id = R.id.rl_vip_enter_bg;
      RelativeLayout rlVipEnterBg = ViewBindings.findChildViewById(rootView, id);
      if (rlVipEnterBg == null) {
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
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_ceiling_background;
      View viewCeilingBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewCeilingBackground == null) {
        break missingId;
      }

      id = R.id.vp2;
      ConsecutiveViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
      if (vp2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView is the last check on the
      // root's type.
      return new UcenterIndexZxFragmentBinding((RelativeLayout) rootView, ivScan, ivSetting,
          binding_layoutNoNet, binding_layoutServerError, binding_layoutTimeOut, binding_lyPerson,
          refreshLayout, rlTabLayout, rlVipEnterBg, rv, scrollerLayout, tabLayout, toolbar,
          viewCeilingBackground, vp2);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so a missing
    // iv_setting produces a message ending in id/iv_setting rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a missing view, so callers that catch it cannot tell it apart
    // from other null failures except by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
