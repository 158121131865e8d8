/*
 * Inflates or binds a grid cell view made of a RelativeLayout root holding an image, a hot marker
 * and a name label. The inflate overloads create the view and call bind. bind resolves the three
 * children by id in order, stores them in final fields, and throws for the first one that is
 * missing.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;

public final class CmsComponentNavGridAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final EasyImageView ivImage;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that only bind, after checking every child, can create an instance.
   */
  private CmsComponentNavGridAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHot, @NonNull EasyImageView ivImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentNavGridAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from the inflater, so the caller must
    // provide them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentNavGridAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the cell root, not the parent, is what bind receives; addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cms_component_nav_grid_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentNavGridAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step records its id before searching, so a break carries the id of the failed lookup
    // out of the block.
    missingId: {
      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.iv_image;
      EasyImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new CmsComponentNavGridAdapterBinding((RelativeLayout) rootView, ivHot, ivImage,
          tvName);
    }
    // For example, with iv_hot and iv_image present but tv_name absent, id is R.id.tv_name and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
