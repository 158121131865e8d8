/*
 * Binds the mall_health_food_ads_adapter layout, an EasyLinearLayout root with one EasyImageView,
 * to typed fields. inflate builds the tree and calls bind, which requires the single image child
 * and otherwise throws a NullPointerException naming it.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;

public final class MallHealthFoodAdsAdapterBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyImageView ivImage;

  private MallHealthFoodAdsAdapterBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallHealthFoodAdsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallHealthFoodAdsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind receives the root rather than parent.
    // Attaching happens below only when requested.
    View root = inflater.inflate(R.layout.mall_health_food_ads_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallHealthFoodAdsAdapterBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block, and the missing-view check is inline.
    int id = R.id.iv_image;
    EasyImageView ivImage = ViewBindings.findChildViewById(rootView, id);
    if (ivImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs after the child check, so a wrong root type shows up as
    // ClassCastException, not as a missing view.
    return new MallHealthFoodAdsAdapterBinding((EasyLinearLayout) rootView, ivImage);
  }
}
