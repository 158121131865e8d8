/*
 * Wraps a mall_index_toolbar_layout tree and exposes fifteen of its descendants, plus the root
 * itself, as public final fields so callers reach them without repeated lookups. Both inflate
 * overloads build the tree and pass it to bind. bind looks up each child by id in a fixed order
 * and constructs the binding only when every lookup succeeds; otherwise it throws, naming the
 * first id not found. The private constructor is reachable only from bind, so every field is
 * non-null once an instance exists, and the object holds no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;
import com.zhpan.bannerview.BannerViewPager;

public final class MallIndexToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager bannerSearch;

  @NonNull
  public final ConstraintLayout constraintLayoutSwitchCompany;

  @NonNull
  public final RelativeLayout erlHeaderTitle;

  @NonNull
  public final EasyLinearLayout erlLocation;

  @NonNull
  public final EasyLinearLayout erlMessage;

  @NonNull
  public final EasyLinearLayout erlSearch;

  @NonNull
  public final ImageView ivCompanyName;

  @NonNull
  public final ImageView ivLocationArrow;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final RelativeLayout rlLocationSearch;

  /**
   * Unlike the other fields, this one is not found by id: bind assigns the root view itself, so
   * toolbarContainer and getRoot() return one object.
   */
  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final EasyTextView tvSwitchCompanyCallback;

  @NonNull
  public final TextView tvSwitchCompanyContent;

  private MallIndexToolbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager bannerSearch, @NonNull ConstraintLayout constraintLayoutSwitchCompany,
      @NonNull RelativeLayout erlHeaderTitle, @NonNull EasyLinearLayout erlLocation,
      @NonNull EasyLinearLayout erlMessage, @NonNull EasyLinearLayout erlSearch,
      @NonNull ImageView ivCompanyName, @NonNull ImageView ivLocationArrow,
      @NonNull ImageView ivMessage, @NonNull RelativeLayout rlLocationSearch,
      @NonNull RelativeLayout toolbarContainer, @NonNull TextView tvCityName,
      @NonNull TextView tvCompanyName, @NonNull TextView tvMessage,
      @NonNull EasyTextView tvSwitchCompanyCallback, @NonNull TextView tvSwitchCompanyContent) {
    this.rootView = rootView;
    this.bannerSearch = bannerSearch;
    this.constraintLayoutSwitchCompany = constraintLayoutSwitchCompany;
    this.erlHeaderTitle = erlHeaderTitle;
    this.erlLocation = erlLocation;
    this.erlMessage = erlMessage;
    this.erlSearch = erlSearch;
    this.ivCompanyName = ivCompanyName;
    this.ivLocationArrow = ivLocationArrow;
    this.ivMessage = ivMessage;
    this.rlLocationSearch = rlLocationSearch;
    this.toolbarContainer = toolbarContainer;
    this.tvCityName = tvCityName;
    this.tvCompanyName = tvCompanyName;
    this.tvMessage = tvMessage;
    this.tvSwitchCompanyCallback = tvSwitchCompanyCallback;
    this.tvSwitchCompanyContent = tvSwitchCompanyContent;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallIndexToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root element are not applied, and
    // the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallIndexToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent and leaves attaching to the branch below; attachToParent true therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.mall_index_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; rootView must be a RelativeLayout, or the casts
   * further down throw ClassCastException after all lookups pass.
   */
  @NonNull
  public static MallIndexToolbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the absent view; if
      // both erl_location and tv_message were missing, only erl_location would be reported, since
      // it is checked first.
      id = R.id.banner_search;
      // The target type comes from the variable, so a view with this id but a different class
      // fails here with ClassCastException instead of yielding null.
      BannerViewPager bannerSearch = ViewBindings.findChildViewById(rootView, id);
      if (bannerSearch == null) {
        break missingId;
      }

      id = R.id.constraint_layout_switch_company;
      ConstraintLayout constraintLayoutSwitchCompany = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSwitchCompany == null) {
        break missingId;
      }

      id = R.id.erl_header_title;
      RelativeLayout erlHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (erlHeaderTitle == null) {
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

      id = R.id.iv_company_name;
      ImageView ivCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyName == null) {
        break missingId;
      }

      id = R.id.iv_location_arrow;
      ImageView ivLocationArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationArrow == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.rl_location_search;
      RelativeLayout rlLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationSearch == null) {
        break missingId;
      }

      // Needs no null check, because the root is the non-null argument; the cast is the only thing
      // here that can fail.
      RelativeLayout toolbarContainer = (RelativeLayout) rootView;

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_switch_company_callback;
      EasyTextView tvSwitchCompanyCallback = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCompanyCallback == null) {
        break missingId;
      }

      id = R.id.tv_switch_company_content;
      TextView tvSwitchCompanyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCompanyContent == null) {
        break missingId;
      }

      return new MallIndexToolbarLayoutBinding((RelativeLayout) rootView, bannerSearch,
          constraintLayoutSwitchCompany, erlHeaderTitle, erlLocation, erlMessage, erlSearch,
          ivCompanyName, ivLocationArrow, ivMessage, rlLocationSearch, toolbarContainer,
          tvCityName, tvCompanyName, tvMessage, tvSwitchCompanyCallback, tvSwitchCompanyContent);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so the message carries a readable name, such as one ending in
    // id/tv_city_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
