/*
 * Builds a two-cell row view whose LinearLayout root holds a left and a right RelativeLayout, each
 * with an image, a hot marker and a name label. The inflate overloads inflate the layout and then
 * call bind, which finds all eight children by id and stores them in final fields. The left cell's
 * image and label use the unprefixed names ivImage and tvName, while the right cell's use a Right
 * prefix. Any missing child makes bind throw, so a returned binding always has every field set.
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

public final class CmsComponentKkSingleline2AdapterBinding implements ViewBinding {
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

  /**
   * Container for the left cell; its image, marker and label are also held directly in ivImage,
   * ivLeftHot and tvName.
   */
  @NonNull
  public final RelativeLayout rlLeft;

  /**
   * Container for the right cell, matching the ivRightImage, ivRightHot and tvRightName fields.
   */
  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRightName;

  private CmsComponentKkSingleline2AdapterBinding(@NonNull LinearLayout rootView,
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
  public static CmsComponentKkSingleline2AdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from the inflater, so the caller must
    // supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentKkSingleline2AdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies LayoutParams; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cms_component_kk_singleline2_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentKkSingleline2AdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, and id is set before each one. The first missing view breaks
    // out with its id, and the views after it are never searched.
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

      // Casting the root to LinearLayout requires the layout's top element to be one; any other
      // type throws ClassCastException instead of the missing-id error.
      return new CmsComponentKkSingleline2AdapterBinding((LinearLayout) rootView, ivImage, ivLeftHot,
          ivRightHot, ivRightImage, rlLeft, rlRight, tvName, tvRightName);
    }
    // For example, if all views up to rl_right are found and tv_name is absent, id holds
    // R.id.tv_name and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
