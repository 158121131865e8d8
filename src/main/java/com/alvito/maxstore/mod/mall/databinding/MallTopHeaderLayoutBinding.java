/*
 * Binds the top header layout to typed final fields: its RelativeLayout root, a search banner,
 * location, message and search containers, a message icon and two text views. inflate builds the
 * view tree detached, attaches it only when asked, and passes the root to bind. bind looks up
 * seven children by id in order and throws, naming the first one that is missing. toolbarContainer
 * is the root itself, so it and getRoot return the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyLinearLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class MallTopHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager bannerSearch;

  @NonNull
  public final EasyLinearLayout erlLocation;

  @NonNull
  public final EasyLinearLayout erlMessage;

  @NonNull
  public final EasyLinearLayout erlSearch;

  @NonNull
  public final ImageView ivMessage;

  /**
   * Same object as rootView; bind assigns it by cast, not by id lookup.
   */
  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvMessage;

  private MallTopHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager bannerSearch, @NonNull EasyLinearLayout erlLocation,
      @NonNull EasyLinearLayout erlMessage, @NonNull EasyLinearLayout erlSearch,
      @NonNull ImageView ivMessage, @NonNull RelativeLayout toolbarContainer,
      @NonNull TextView tvCityName, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bannerSearch = bannerSearch;
    this.erlLocation = erlLocation;
    this.erlMessage = erlMessage;
    this.erlSearch = erlSearch;
    this.ivMessage = ivMessage;
    this.toolbarContainer = toolbarContainer;
    this.tvCityName = tvCityName;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallTopHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallTopHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies LayoutParams here; attachment happens in the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mall_top_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a RelativeLayout root: a root of another type throws ClassCastException at the
   * toolbarContainer cast, unless an earlier lookup has already failed.
   */
  @NonNull
  public static MallTopHeaderLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.banner_search;
      BannerViewPager bannerSearch = ViewBindings.findChildViewById(rootView, id);
      if (bannerSearch == null) {
        break missingId;
      }

      id = R.id.erl_location;
      EasyLinearLayout erlLocation = ViewBindings.findChildViewById(rootView, id);
      if (erlLocation == null) {
        break missingId;
      }

      id = R.id.erl_message;
      EasyLinearLayout erlMessage = ViewBindings.findChildViewById(rootView, id);
      if (erlMessage == null) {
        break missingId;
      }

      id = R.id.erl_search;
      EasyLinearLayout erlSearch = ViewBindings.findChildViewById(rootView, id);
      if (erlSearch == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById does not match the root's own id, so there
      // is no lookup here that could fail.
      RelativeLayout toolbarContainer = (RelativeLayout) rootView;

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new MallTopHeaderLayoutBinding((RelativeLayout) rootView, bannerSearch, erlLocation,
          erlMessage, erlSearch, ivMessage, toolbarContainer, tvCityName, tvMessage);
    }
    // If erl_search is missing, bannerSearch, erlLocation and erlMessage are found, id still holds
    // R.id.erl_search at the break, and its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
