/*
 * Binds four views of the cms_component_slider_multi_delegate layout under a ConstraintLayout
 * root: a RecyclerView, a page-indicator TextView, an EasyImageView and a FrameLayout container.
 * inflate creates the tree and defers to bind, which checks the IDs in that order and throws a
 * NullPointerException for the first missing one. Both the recycler and the single-image views are
 * required, so the layout must contain all of them for any binding to exist.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;

public final class CmsComponentSliderMultiDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView multiSliderRecycler;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final EasyImageView singleBannerImage;

  /**
   * Held apart from singleBannerImage; the binding sets no visibility on it or on the recycler and
   * only provides the references.
   */
  @NonNull
  public final FrameLayout singleImageContainer;

  private CmsComponentSliderMultiDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView multiSliderRecycler, @NonNull TextView pageIndicator,
      @NonNull EasyImageView singleBannerImage, @NonNull FrameLayout singleImageContainer) {
    this.rootView = rootView;
    this.multiSliderRecycler = multiSliderRecycler;
    this.pageIndicator = pageIndicator;
    this.singleBannerImage = singleBannerImage;
    this.singleImageContainer = singleImageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentSliderMultiDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentSliderMultiDelegateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters here. The root is added, if at all, by addView
    // below, and bind then runs on the same root either way.
    View root =
        inflater.inflate(R.layout.cms_component_slider_multi_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentSliderMultiDelegateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.multi_slider_recycler;
      RecyclerView multiSliderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (multiSliderRecycler == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.single_banner_image;
      EasyImageView singleBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (singleBannerImage == null) {
        break missingId;
      }

      id = R.id.single_image_container;
      FrameLayout singleImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleImageContainer == null) {
        break missingId;
      }

      return new CmsComponentSliderMultiDelegateBinding((ConstraintLayout) rootView,
          multiSliderRecycler, pageIndicator, singleBannerImage, singleImageContainer);
    }
    // getResourceName maps the integer in id to its package:type/name string; for a missing
    // single_image_container the message ends with id/single_image_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
