/*
 * Builds a single-row grid item view, giving callers typed references to its RelativeLayout root,
 * a hot marker, an image, a LinearLayout and a name label. The inflate overloads inflate the
 * layout and hand the root to bind. bind finds the four children by id in a fixed order and stores
 * them in final fields. bind throws for the first child it cannot find, so no field of a returned
 * binding is null.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;

public final class CmsComponentNavGridSingleline1AdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final EasyImageView ivImage;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvName;

  /**
   * Private so the only way to get an instance is through bind, which has already checked each
   * child.
   */
  private CmsComponentNavGridSingleline1AdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHot, @NonNull EasyImageView ivImage, @NonNull LinearLayout llRight,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.ivImage = ivImage;
    this.llRight = llRight;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentNavGridSingleline1AdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflater creates no LayoutParams for the root, so these must come
    // from the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentNavGridSingleline1AdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the item's own view; when attachToParent
    // is true, addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.cms_component_nav_grid_singleline1_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentNavGridSingleline1AdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Before each search, id is set to the view being looked up, so a break leaves it pointing at
    // the first view that is missing.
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

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; otherwise the cast throws
      // ClassCastException before any binding is returned.
      return new CmsComponentNavGridSingleline1AdapterBinding((RelativeLayout) rootView, ivHot,
          ivImage, llRight, tvName);
    }
    // If iv_hot, iv_image and ll_right resolve but tv_name does not, id is R.id.tv_name, and its
    // package:type/entry name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
