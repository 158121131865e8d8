/*
 * Binds the cms_component_slider_multi_item layout: a FrameLayout root with an EasyImageView and a
 * view found as click_area. inflate builds the tree and passes its root to bind, which requires
 * both IDs and throws a NullPointerException naming the first one missing. On success the private
 * constructor stores them in final public fields.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;

public final class CmsComponentSliderMultiItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EasyImageView bannerImageMain;

  /**
   * Typed only as View, so any view class carrying the click_area ID satisfies the lookup.
   */
  @NonNull
  public final View clickArea;

  private CmsComponentSliderMultiItemBinding(@NonNull FrameLayout rootView,
      @NonNull EasyImageView bannerImageMain, @NonNull View clickArea) {
    this.rootView = rootView;
    this.bannerImageMain = bannerImageMain;
    this.clickArea = clickArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentSliderMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentSliderMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root =
        inflater.inflate(R.layout.cms_component_slider_multi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentSliderMultiItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.banner_image_main;
      EasyImageView bannerImageMain = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageMain == null) {
        break missingId;
      }

      // Checked after banner_image_main, so if both are absent the message names
      // banner_image_main.
      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      return new CmsComponentSliderMultiItemBinding((FrameLayout) rootView, bannerImageMain,
          clickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
