/*
 * Holds typed references to the views of the cms_component_health_food_good_adapter layout, so
 * callers reach its fifteen child views without their own id lookups. Both inflate overloads end
 * in bind, and bind is the only caller of the private constructor, so every instance has all
 * fields set to non-null views. The root must be an EasyRelativeLayout, because bind casts to it.
 * All state is the final fields, assigned once when the instance is built.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

public final class CmsComponentHealthFoodGoodAdapterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the ViewBinding result to
   * EasyRelativeLayout so callers need no cast.
   */
  @NonNull
  private final EasyRelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor; its declared type is the type the
   * view with the matching id must have, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EasyImageView easyIvGoodsLogo;

  @NonNull
  public final EasyImageView easyIvGoodsTag;

  @NonNull
  public final EasyTextView easyTvAddressMessage;

  @NonNull
  public final EasyTextView easyTvDistance;

  @NonNull
  public final EasyTextView easyTvGoOrderContent;

  @NonNull
  public final EasyTextView easyTvGoOrderDiscount;

  @NonNull
  public final EasyTextView easyTvGoOrderFood;

  @NonNull
  public final EasyTextView easyTvGoOrderTitle;

  @NonNull
  public final EasyTextView easyTvScanExchange;

  @NonNull
  public final EasyTextView easyTvSpan;

  @NonNull
  public final EasyTextView easyTvStoreName;

  @NonNull
  public final RelativeLayout llGoOrderFood;

  @NonNull
  public final RelativeLayout rlExchangeInformation;

  /**
   * Both RecyclerViews are only exposed here; this class sets no adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView rvExchangeInformation;

  @NonNull
  public final RecyclerView rvHealthFoodItem;

  /**
   * Stores the arguments as given and checks nothing; it relies on bind having already rejected
   * every missing view.
   */
  private CmsComponentHealthFoodGoodAdapterBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull EasyImageView easyIvGoodsLogo, @NonNull EasyImageView easyIvGoodsTag,
      @NonNull EasyTextView easyTvAddressMessage, @NonNull EasyTextView easyTvDistance,
      @NonNull EasyTextView easyTvGoOrderContent, @NonNull EasyTextView easyTvGoOrderDiscount,
      @NonNull EasyTextView easyTvGoOrderFood, @NonNull EasyTextView easyTvGoOrderTitle,
      @NonNull EasyTextView easyTvScanExchange, @NonNull EasyTextView easyTvSpan,
      @NonNull EasyTextView easyTvStoreName, @NonNull RelativeLayout llGoOrderFood,
      @NonNull RelativeLayout rlExchangeInformation, @NonNull RecyclerView rvExchangeInformation,
      @NonNull RecyclerView rvHealthFoodItem) {
    this.rootView = rootView;
    this.easyIvGoodsLogo = easyIvGoodsLogo;
    this.easyIvGoodsTag = easyIvGoodsTag;
    this.easyTvAddressMessage = easyTvAddressMessage;
    this.easyTvDistance = easyTvDistance;
    this.easyTvGoOrderContent = easyTvGoOrderContent;
    this.easyTvGoOrderDiscount = easyTvGoOrderDiscount;
    this.easyTvGoOrderFood = easyTvGoOrderFood;
    this.easyTvGoOrderTitle = easyTvGoOrderTitle;
    this.easyTvScanExchange = easyTvScanExchange;
    this.easyTvSpan = easyTvSpan;
    this.easyTvStoreName = easyTvStoreName;
    this.llGoOrderFood = llGoOrderFood;
    this.rlExchangeInformation = rlExchangeInformation;
    this.rvExchangeInformation = rvExchangeInformation;
    this.rvHealthFoodItem = rvHealthFoodItem;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build LayoutParams from and the
   * layout_* attributes on the XML root are not applied.
   */
  @NonNull
  public static CmsComponentHealthFoodGoodAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentHealthFoodGoodAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater returns
    // parent instead of the layout root and bind would then search from the wrong view; passing
    // parent still lets it build matching LayoutParams.
    View root = inflater.inflate(R.layout.cms_component_health_food_good_adapter, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order; the first lookup that returns null breaks out of
   * the labelled block, so later views are never searched.
   */
  @NonNull
  public static CmsComponentHealthFoodGoodAdapterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.easy_iv_goods_logo;
      EasyImageView easyIvGoodsLogo = ViewBindings.findChildViewById(rootView, id);
      if (easyIvGoodsLogo == null) {
        break missingId;
      }

      id = R.id.easy_iv_goods_tag;
      EasyImageView easyIvGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (easyIvGoodsTag == null) {
        break missingId;
      }

      id = R.id.easy_tv_address_message;
      EasyTextView easyTvAddressMessage = ViewBindings.findChildViewById(rootView, id);
      if (easyTvAddressMessage == null) {
        break missingId;
      }

      // Example: if easy_tv_distance is absent, the three lookups above succeed, the break leaves
      // id at R.id.easy_tv_distance, and the thrown message names that resource.
      id = R.id.easy_tv_distance;
      EasyTextView easyTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (easyTvDistance == null) {
        break missingId;
      }

      id = R.id.easy_tv_go_order_content;
      EasyTextView easyTvGoOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (easyTvGoOrderContent == null) {
        break missingId;
      }

      id = R.id.easy_tv_go_order_discount;
      EasyTextView easyTvGoOrderDiscount = ViewBindings.findChildViewById(rootView, id);
      if (easyTvGoOrderDiscount == null) {
        break missingId;
      }

      id = R.id.easy_tv_go_order_food;
      EasyTextView easyTvGoOrderFood = ViewBindings.findChildViewById(rootView, id);
      if (easyTvGoOrderFood == null) {
        break missingId;
      }

      id = R.id.easy_tv_go_order_title;
      EasyTextView easyTvGoOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (easyTvGoOrderTitle == null) {
        break missingId;
      }

      id = R.id.easy_tv_scan_exchange;
      EasyTextView easyTvScanExchange = ViewBindings.findChildViewById(rootView, id);
      if (easyTvScanExchange == null) {
        break missingId;
      }

      id = R.id.easy_tv_span;
      EasyTextView easyTvSpan = ViewBindings.findChildViewById(rootView, id);
      if (easyTvSpan == null) {
        break missingId;
      }

      id = R.id.easy_tv_store_name;
      EasyTextView easyTvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (easyTvStoreName == null) {
        break missingId;
      }

      id = R.id.ll_go_order_food;
      RelativeLayout llGoOrderFood = ViewBindings.findChildViewById(rootView, id);
      if (llGoOrderFood == null) {
        break missingId;
      }

      id = R.id.rl_exchange_information;
      RelativeLayout rlExchangeInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlExchangeInformation == null) {
        break missingId;
      }

      id = R.id.rv_exchange_information;
      RecyclerView rvExchangeInformation = ViewBindings.findChildViewById(rootView, id);
      if (rvExchangeInformation == null) {
        break missingId;
      }

      id = R.id.rv_health_food_item;
      RecyclerView rvHealthFoodItem = ViewBindings.findChildViewById(rootView, id);
      if (rvHealthFoodItem == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast throws ClassCastException if
      // rootView is not an EasyRelativeLayout.
      return new CmsComponentHealthFoodGoodAdapterBinding((EasyRelativeLayout) rootView,
          easyIvGoodsLogo, easyIvGoodsTag, easyTvAddressMessage, easyTvDistance,
          easyTvGoOrderContent, easyTvGoOrderDiscount, easyTvGoOrderFood, easyTvGoOrderTitle,
          easyTvScanExchange, easyTvSpan, easyTvStoreName, llGoOrderFood, rlExchangeInformation,
          rvExchangeInformation, rvHealthFoodItem);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
