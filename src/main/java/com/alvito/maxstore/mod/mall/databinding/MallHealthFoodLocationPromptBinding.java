/*
 * Wraps the mall_health_food_location_prompt layout and gives typed access to one EasyTextView and
 * two TextViews under an EasyRelativeLayout root. Both inflate overloads end in bind, which checks
 * the views by id in a fixed order. Bind throws for the first view it cannot find, so a returned
 * binding always holds three non-null views.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

public final class MallHealthFoodLocationPromptBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final EasyTextView easyTvOpenLocationService;

  @NonNull
  public final TextView tvLocationDescribe;

  @NonNull
  public final TextView tvLocationTitle;

  /**
   * Private; only bind calls it, after all three lookups have succeeded.
   */
  private MallHealthFoodLocationPromptBinding(@NonNull EasyRelativeLayout rootView,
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
  public static MallHealthFoodLocationPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallHealthFoodLocationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached by addView below when
    // asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_health_food_location_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallHealthFoodLocationPromptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If tv_location_describe and tv_location_title are both absent, only tv_location_describe is
    // named in the exception, because its check comes first.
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

      // The cast requires the prompt layout's root to be an EasyRelativeLayout.
      return new MallHealthFoodLocationPromptBinding((EasyRelativeLayout) rootView,
          easyTvOpenLocationService, tvLocationDescribe, tvLocationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
