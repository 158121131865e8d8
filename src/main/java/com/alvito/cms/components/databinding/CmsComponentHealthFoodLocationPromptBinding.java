/*
 * Binds the cms_component_health_food_location_prompt layout: inflate builds the view tree, and
 * bind checks that its three child views exist before exposing them as final fields on an
 * EasyRelativeLayout root. As in the other bindings, the constructor is reached only through bind,
 * so a returned instance never holds a null view.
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
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

public final class CmsComponentHealthFoodLocationPromptBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final EasyTextView easyTvOpenLocationService;

  /**
   * The two fields typed TextView accept any TextView subclass, so bind does not require these
   * views to be EasyTextViews.
   */
  @NonNull
  public final TextView tvLocationDescribe;

  @NonNull
  public final TextView tvLocationTitle;

  private CmsComponentHealthFoodLocationPromptBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull EasyTextView easyTvOpenLocationService, @NonNull TextView tvLocationDescribe,
      @NonNull TextView tvLocationTitle) {
    this.rootView = rootView;
    this.easyTvOpenLocationService = easyTvOpenLocationService;
    this.tvLocationDescribe = tvLocationDescribe;
    this.tvLocationTitle = tvLocationTitle;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentHealthFoodLocationPromptBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentHealthFoodLocationPromptBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root for bind; attaching is
    // done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cms_component_health_food_location_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the three ids in field order and stops at the first one missing. For example, if
   * tv_location_describe is absent, id is left at that resource and tv_location_title is never
   * looked up.
   */
  @NonNull
  public static CmsComponentHealthFoodLocationPromptBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.easy_tv_open_location_service;
      EasyTextView easyTvOpenLocationService = ViewBindings.findChildViewById(rootView, id);
      if (easyTvOpenLocationService == null) {
        break missingId;
      }

      id = R.id.tv_location_describe;
      TextView tvLocationDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDescribe == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not an EasyRelativeLayout, for example when
      // it is the root of a different layout.
      return new CmsComponentHealthFoodLocationPromptBinding((EasyRelativeLayout) rootView,
          easyTvOpenLocationService, tvLocationDescribe, tvLocationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
