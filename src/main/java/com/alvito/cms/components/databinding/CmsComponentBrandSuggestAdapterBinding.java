/*
 * Gives typed access to the views of layout cms_component_brand_suggest_adapter: an
 * EasyLinearLayout root holding a brand logo image and a brand name text. Inflating goes through
 * bind, which finds both children in order and passes them to the private constructor; the
 * resulting fields are final, so one instance always refers to the same views.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;

public final class CmsComponentBrandSuggestAdapterBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyImageView ivBrandLogo;

  @NonNull
  public final TextView tvBrandName;

  private CmsComponentBrandSuggestAdapterBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyImageView ivBrandLogo, @NonNull TextView tvBrandName) {
    this.rootView = rootView;
    this.ivBrandLogo = ivBrandLogo;
    this.tvBrandName = tvBrandName;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentBrandSuggestAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentBrandSuggestAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; adding to it is left to the
    // addView below, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.cms_component_brand_suggest_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentBrandSuggestAdapterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_brand_logo;
      EasyImageView ivBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      // Reached only when the logo was found; if tv_brand_name is then missing, id still holds
      // R.id.tv_brand_name when the block is left, so the exception names that view.
      id = R.id.tv_brand_name;
      TextView tvBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandName == null) {
        break missingId;
      }

      return new CmsComponentBrandSuggestAdapterBinding((EasyLinearLayout) rootView, ivBrandLogo,
          tvBrandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
