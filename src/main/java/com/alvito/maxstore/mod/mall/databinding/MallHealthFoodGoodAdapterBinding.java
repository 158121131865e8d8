/*
 * Wraps the mall_health_food_good_adapter layout and gives typed access to its seven named views:
 * two EasyImageViews, four EasyTextViews and a RecyclerView. Both inflate overloads end in bind,
 * which looks each view up by id. Bind either builds the object with every view present or throws
 * for the first id it cannot find. The fields are final and set once, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

public final class MallHealthFoodGoodAdapterBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final EasyImageView easyIvGoodsLogo;

  @NonNull
  public final EasyImageView easyIvGoodsTag;

  @NonNull
  public final EasyTextView easyTvAddressMessage;

  @NonNull
  public final EasyTextView easyTvDistance;

  @NonNull
  public final EasyTextView easyTvScanExchange;

  @NonNull
  public final EasyTextView easyTvStoreName;

  @NonNull
  public final RecyclerView rvExchangeInformation;

  /**
   * Private, so bind is the only way to get an instance, and it passes views only after checking
   * each one for null.
   */
  private MallHealthFoodGoodAdapterBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull EasyImageView easyIvGoodsLogo, @NonNull EasyImageView easyIvGoodsTag,
      @NonNull EasyTextView easyTvAddressMessage, @NonNull EasyTextView easyTvDistance,
      @NonNull EasyTextView easyTvScanExchange, @NonNull EasyTextView easyTvStoreName,
      @NonNull RecyclerView rvExchangeInformation) {
    this.rootView = rootView;
    this.easyIvGoodsLogo = easyIvGoodsLogo;
    this.easyIvGoodsTag = easyIvGoodsTag;
    this.easyTvAddressMessage = easyTvAddressMessage;
    this.easyTvDistance = easyTvDistance;
    this.easyTvScanExchange = easyTvScanExchange;
    this.easyTvStoreName = easyTvStoreName;
    this.rvExchangeInformation = rvExchangeInformation;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallHealthFoodGoodAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller has to add it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallHealthFoodGoodAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from the root's layout
    // attributes, but attaching is always false here. Attaching by hand below keeps bind working
    // on the inflated root rather than on the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.mall_health_food_good_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallHealthFoodGoodAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. The checks run in field order: if easy_iv_goods_tag and easy_tv_distance are both
    // absent, the error names easy_iv_goods_tag.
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

      id = R.id.easy_tv_distance;
      EasyTextView easyTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (easyTvDistance == null) {
        break missingId;
      }

      id = R.id.easy_tv_scan_exchange;
      EasyTextView easyTvScanExchange = ViewBindings.findChildViewById(rootView, id);
      if (easyTvScanExchange == null) {
        break missingId;
      }

      id = R.id.easy_tv_store_name;
      EasyTextView easyTvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (easyTvStoreName == null) {
        break missingId;
      }

      id = R.id.rv_exchange_information;
      RecyclerView rvExchangeInformation = ViewBindings.findChildViewById(rootView, id);
      if (rvExchangeInformation == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an EasyRelativeLayout; any other root type fails
      // here with a ClassCastException, not the missing-view error.
      return new MallHealthFoodGoodAdapterBinding((EasyRelativeLayout) rootView, easyIvGoodsLogo,
          easyIvGoodsTag, easyTvAddressMessage, easyTvDistance, easyTvScanExchange, easyTvStoreName,
          rvExchangeInformation);
    }
    // Reached only through a break; the resource name of the first missing id becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
