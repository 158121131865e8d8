/*
 * Binds the cms_component_health_food_ads_adapter layout, an EasyLinearLayout root with a single
 * EasyImageView. Both inflate overloads inflate without attaching, optionally add the root to the
 * given parent, and pass it to bind. bind then finds iv_image below the root and casts the root.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;

public final class CmsComponentHealthFoodAdsAdapterBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyImageView ivImage;

  private CmsComponentHealthFoodAdsAdapterBinding(@NonNull EasyLinearLayout rootView,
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
  public static CmsComponentHealthFoodAdsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentHealthFoodAdsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root, not the parent. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cms_component_health_food_ads_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentHealthFoodAdsAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_image;
      EasyImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast only after iv_image is found, so a missing image is reported by its ID
      // before any ClassCastException from a root of another class.
      return new CmsComponentHealthFoodAdsAdapterBinding((EasyLinearLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
