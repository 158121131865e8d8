/*
 * Gives typed access to the seven views of the mall_kk_slice_type2_adapter layout: a left image
 * and name inside rl_left, and a right image and name alongside ll_right. inflate builds the tree
 * from that layout and passes the root to bind, while bind alone serves a tree that is already
 * inflated. Construction goes through bind only, and bind returns only after all six children are
 * found, so every public field is non-null.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;

public final class MallKkSliceType2AdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyImageView ivImage;

  @NonNull
  public final EasyImageView ivRightImage;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRightName;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already checked every argument.
   */
  private MallKkSliceType2AdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyImageView ivImage, @NonNull EasyImageView ivRightImage,
      @NonNull LinearLayout llRight, @NonNull RelativeLayout rlLeft, @NonNull TextView tvName,
      @NonNull TextView tvRightName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivRightImage = ivRightImage;
    this.llRight = llRight;
    this.rlLeft = rlLeft;
    this.tvName = tvName;
    this.tvRightName = tvRightName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallKkSliceType2AdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallKkSliceType2AdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the parent only provides layout params. attachToParent
    // then decides whether addView runs, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_kk_slice_type2_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallKkSliceType2AdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Six lookups run in field order, and the first null one stops the rest. For example, if only
    // tv_right_name is missing, all five earlier lookups succeed, id ends as R.id.tv_right_name,
    // and the exception names it.
    missingId: {
      id = R.id.iv_image;
      EasyImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_right_image;
      EasyImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView tvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightName == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new MallKkSliceType2AdapterBinding((RelativeLayout) rootView, ivImage, ivRightImage,
          llRight, rlLeft, tvName, tvRightName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
