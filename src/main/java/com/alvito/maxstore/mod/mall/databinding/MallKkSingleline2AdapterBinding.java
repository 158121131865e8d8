/*
 * Binds the mall_kk_singleline2_adapter tree: a LinearLayout root with eight required children,
 * the RelativeLayouts rlLeft and rlRight plus four image views and two text views. inflate builds
 * the tree and calls bind, which looks up the eight ids in sorted order rather than by position.
 * bind throws a NullPointerException naming the first id absent. The private constructor runs only
 * after every lookup succeeds, so each field is non-null in any instance.
 */
package com.alvito.maxstore.mod.mall.databinding;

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

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;

public final class MallKkSingleline2AdapterBinding implements ViewBinding {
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

  /**
   * Parameter order follows the sorted field order, not the layout; swapping two arguments of the
   * same type, such as ivLeftHot and ivRightHot, would compile and bind the wrong views.
   */
  private MallKkSingleline2AdapterBinding(@NonNull LinearLayout rootView,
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

  /**
   * Typed as LinearLayout, matching the cast in bind, so callers can use LinearLayout methods
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallKkSingleline2AdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallKkSingleline2AdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root as the inflated LinearLayout instead of parent;
    // attaching happens only on the next line, and needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_kk_singleline2_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallKkSingleline2AdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, iv_image first and tv_right_name last; with
      // iv_right_hot and rl_left both missing, the exception names iv_right_hot.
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

      // A root that is not a LinearLayout throws ClassCastException even after all eight children
      // are found.
      return new MallKkSingleline2AdapterBinding((LinearLayout) rootView, ivImage, ivLeftHot,
          ivRightHot, ivRightImage, rlLeft, rlRight, tvName, tvRightName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
