/*
 * Binds the four views of the cms_component_sizenavgrid_kk_singleline1_adapter layout, the same
 * ones as the plain kk adapter binding plus the llRight container. Control runs from either
 * inflate overload to bind, which checks iv_hot, iv_image, ll_right and tv_name in that order and
 * stops at the first one absent. On success the private constructor stores the root and the found
 * views in final fields that callers read directly.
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

public final class CmsComponentSizenavgridKkSingleline1AdapterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout only after all lookups pass,
   * so a root of another type fails with ClassCastException instead of producing a binding.
   */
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

  private CmsComponentSizenavgridKkSingleline1AdapterBinding(@NonNull RelativeLayout rootView,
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
  public static CmsComponentSizenavgridKkSingleline1AdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // parameters, so the view that later adds this root decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentSizenavgridKkSingleline1AdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root =
        inflater.inflate(R.layout.cms_component_sizenavgrid_kk_singleline1_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentSizenavgridKkSingleline1AdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      return new CmsComponentSizenavgridKkSingleline1AdapterBinding((RelativeLayout) rootView, ivHot,
          ivImage, llRight, tvName);
    }
    // getResourceName turns the last ID tried into its package:type/name string, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
