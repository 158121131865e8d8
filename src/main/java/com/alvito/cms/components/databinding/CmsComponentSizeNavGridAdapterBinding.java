/*
 * Binds the cms_component_size_nav_grid_adapter layout, whose root is a RelativeLayout, to eight
 * typed child fields. inflate builds the tree from that layout and passes its root to bind, which
 * looks up every child by id in field order and throws before constructing anything if one is
 * missing. The resulting instance only holds final references, so all state lives in the views
 * themselves.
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

/**
 * Constructed only by bind, so each of the eight public fields is non-null on any instance.
 */
public final class CmsComponentSizeNavGridAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final EasyImageView ivImage;

  @NonNull
  public final ImageView ivSmallHot;

  @NonNull
  public final EasyImageView ivSmallImage;

  @NonNull
  public final RelativeLayout rlBigImag;

  @NonNull
  public final RelativeLayout rlSmallImag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSmallName;

  /**
   * ivHot and ivSmallHot are both ImageView, and ivImage and ivSmallImage both EasyImageView, so a
   * positional mix-up between either pair compiles without error and binds the wrong view.
   */
  private CmsComponentSizeNavGridAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHot, @NonNull EasyImageView ivImage, @NonNull ImageView ivSmallHot,
      @NonNull EasyImageView ivSmallImage, @NonNull RelativeLayout rlBigImag,
      @NonNull RelativeLayout rlSmallImag, @NonNull TextView tvName, @NonNull TextView tvSmallName) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.ivImage = ivImage;
    this.ivSmallHot = ivSmallHot;
    this.ivSmallImage = ivSmallImage;
    this.rlBigImag = rlBigImag;
    this.rlSmallImag = rlSmallImag;
    this.tvName = tvName;
    this.tvSmallName = tvSmallName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentSizeNavGridAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentSizeNavGridAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields LayoutParams suited to parent while still
    // returning the RelativeLayout root that bind casts; attachToParent true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.cms_component_size_nav_grid_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentSizeNavGridAdapterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups go from iv_hot to tv_small_name; if both are missing, only iv_hot is named in the
    // exception, and the later ones are never checked.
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

      id = R.id.iv_small_hot;
      ImageView ivSmallHot = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallHot == null) {
        break missingId;
      }

      id = R.id.iv_small_image;
      EasyImageView ivSmallImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallImage == null) {
        break missingId;
      }

      id = R.id.rl_big_imag;
      RelativeLayout rlBigImag = ViewBindings.findChildViewById(rootView, id);
      if (rlBigImag == null) {
        break missingId;
      }

      id = R.id.rl_small_imag;
      RelativeLayout rlSmallImag = ViewBindings.findChildViewById(rootView, id);
      if (rlSmallImag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_small_name;
      TextView tvSmallName = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallName == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; the cast runs only after all eight lookups have
      // succeeded, so a wrong root class surfaces as ClassCastException, not as a missing view.
      return new CmsComponentSizeNavGridAdapterBinding((RelativeLayout) rootView, ivHot, ivImage,
          ivSmallHot, ivSmallImage, rlBigImag, rlSmallImag, tvName, tvSmallName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
