/*
 * Binds the five children of the mall_chip_area_three_image_text_item layout to final fields.
 * inflate builds the tree from that layout and hands its root to bind. bind looks up each child by
 * id and constructs the binding only when all five exist; otherwise it throws with the name of the
 * missing id. getRoot returns the root as an EasyRelativeLayout.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyRelativeLayout;

public final class MallChipAreaThreeImageTextItemBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final ImageView ivImageTextBg;

  @NonNull
  public final ImageView ivImageTextLabel;

  /**
   * The only field typed as EasyImageView. If the layout declares another view class under this
   * id, bind's lookup fails with a ClassCastException rather than a null.
   */
  @NonNull
  public final EasyImageView ivImageTextPromotionPicture;

  @NonNull
  public final TextView tvImageTextSubTitle;

  @NonNull
  public final TextView tvImageTextTitle;

  private MallChipAreaThreeImageTextItemBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull ImageView ivImageTextBg, @NonNull ImageView ivImageTextLabel,
      @NonNull EasyImageView ivImageTextPromotionPicture, @NonNull TextView tvImageTextSubTitle,
      @NonNull TextView tvImageTextTitle) {
    this.rootView = rootView;
    this.ivImageTextBg = ivImageTextBg;
    this.ivImageTextLabel = ivImageTextLabel;
    this.ivImageTextPromotionPicture = ivImageTextPromotionPicture;
    this.tvImageTextSubTitle = tvImageTextSubTitle;
    this.tvImageTextTitle = tvImageTextTitle;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallChipAreaThreeImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallChipAreaThreeImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given: the parent only supplies layout
    // params, and addView does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_chip_area_three_image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallChipAreaThreeImageTextItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Ids are checked in this order. With iv_image_text_label and tv_image_text_title both absent,
    // the label's id is the one reported, because the first null breaks out of the block.
    missingId: {
      id = R.id.iv_image_text_bg;
      ImageView ivImageTextBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTextBg == null) {
        break missingId;
      }

      id = R.id.iv_image_text_label;
      ImageView ivImageTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTextLabel == null) {
        break missingId;
      }

      id = R.id.iv_image_text_promotion_picture;
      EasyImageView ivImageTextPromotionPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTextPromotionPicture == null) {
        break missingId;
      }

      id = R.id.tv_image_text_sub_title;
      TextView tvImageTextSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTextSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_image_text_title;
      TextView tvImageTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTextTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be an EasyRelativeLayout. Any other root throws
      // ClassCastException here, even though all five lookups passed.
      return new MallChipAreaThreeImageTextItemBinding((EasyRelativeLayout) rootView, ivImageTextBg,
          ivImageTextLabel, ivImageTextPromotionPicture, tvImageTextSubTitle, tvImageTextTitle);
    }
    // Resolves the int id left by the break into its package:type/entry resource name, so the
    // exception names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
