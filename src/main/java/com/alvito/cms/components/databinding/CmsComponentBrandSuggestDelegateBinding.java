/*
 * Gives typed access to the views of layout cms_component_brand_suggest_delegate: a RecyclerView
 * of brands, a title text and a nearby-stores text under an EasyLinearLayout root. inflate builds
 * the tree and delegates to bind, which checks the three children in fixed order and only then
 * calls the private constructor, so every instance has all three fields set.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyLinearLayout;

public final class CmsComponentBrandSuggestDelegateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as EasyLinearLayout rather than
   * plain View.
   */
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final RecyclerView rvBrands;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewNearbyStores;

  private CmsComponentBrandSuggestDelegateBinding(@NonNull EasyLinearLayout rootView,
      @NonNull RecyclerView rvBrands, @NonNull TextView tvTitle,
      @NonNull TextView tvViewNearbyStores) {
    this.rootView = rootView;
    this.rvBrands = rvBrands;
    this.tvTitle = tvTitle;
    this.tvViewNearbyStores = tvViewNearbyStores;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentBrandSuggestDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentBrandSuggestDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot lets the parent shape layout params without adding the view;
    // the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.cms_component_brand_suggest_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentBrandSuggestDelegateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_brands;
      RecyclerView rvBrands = ViewBindings.findChildViewById(rootView, id);
      if (rvBrands == null) {
        break missingId;
      }

      // Each lookup overwrites id before checking, so id always names the view being checked; for
      // example, with rv_brands found and tv_title missing, the break leaves id at R.id.tv_title
      // and tv_view_nearby_stores is never looked up.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_nearby_stores;
      TextView tvViewNearbyStores = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNearbyStores == null) {
        break missingId;
      }

      return new CmsComponentBrandSuggestDelegateBinding((EasyLinearLayout) rootView, rvBrands,
          tvTitle, tvViewNearbyStores);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
