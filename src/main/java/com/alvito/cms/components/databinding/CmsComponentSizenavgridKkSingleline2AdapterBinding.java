/*
 * Binds eight views of the cms_component_sizenavgrid_kk_singleline2_adapter layout under a
 * LinearLayout root. Either inflate overload builds the tree and passes its root to bind. bind
 * looks the views up by ID in alphabetical order of their ID names and throws at the first one
 * absent. Only when all eight are found does the private constructor store them, so no binding
 * exists with a null field. Callers then read the public final fields directly, and getRoot gives
 * the LinearLayout to place in a list or parent.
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

public final class CmsComponentSizenavgridKkSingleline2AdapterBinding implements ViewBinding {
  /**
   * Unlike the other sizenavgrid bindings here, the root is a LinearLayout; bind casts to it, so a
   * root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyImageView ivImage;

  @NonNull
  public final ImageView ivLeftHot;

  @NonNull
  public final ImageView ivRightHot;

  @NonNull
  public final EasyImageView ivRightImage;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRightName;

  private CmsComponentSizenavgridKkSingleline2AdapterBinding(@NonNull LinearLayout rootView,
      @NonNull EasyImageView ivImage, @NonNull ImageView ivLeftHot, @NonNull ImageView ivRightHot,
      @NonNull EasyImageView ivRightImage, @NonNull RelativeLayout rlLeft,
      @NonNull RelativeLayout rlRight, @NonNull TextView tvName, @NonNull TextView tvRightName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLeftHot = ivLeftHot;
    this.ivRightHot = ivRightHot;
    this.ivRightImage = ivRightImage;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.tvName = tvName;
    this.tvRightName = tvRightName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentSizenavgridKkSingleline2AdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentSizenavgridKkSingleline2AdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is always passed to the inflater so that adding is done by the explicit addView below,
    // which keeps the value returned by inflate the layout's own root rather than the parent.
    View root =
        inflater.inflate(R.layout.cms_component_sizenavgrid_kk_singleline2_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentSizenavgridKkSingleline2AdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with one break. A
    // successful run returns from inside the block, so the code after it runs only on a miss. A
    // tree missing both rl_left and tv_name reports rl_left, the one checked first.
    missingId: {
      id = R.id.iv_image;
      EasyImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_left_hot;
      ImageView ivLeftHot = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftHot == null) {
        break missingId;
      }

      id = R.id.iv_right_hot;
      ImageView ivRightHot = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHot == null) {
        break missingId;
      }

      id = R.id.iv_right_image;
      EasyImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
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

      return new CmsComponentSizenavgridKkSingleline2AdapterBinding((LinearLayout) rootView, ivImage,
          ivLeftHot, ivRightHot, ivRightImage, rlLeft, rlRight, tvName, tvRightName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
