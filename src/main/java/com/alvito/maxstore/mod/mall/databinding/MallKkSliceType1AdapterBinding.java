/*
 * Wraps the views of the mall_kk_slice_type1_adapter layout so callers reach the image, the
 * right-hand LinearLayout and the name text through typed fields instead of repeated lookups.
 * Callers either use inflate, which builds the view tree and passes its root to bind, or call bind
 * on a tree that already exists. bind resolves every child before it constructs the object, so a
 * returned binding never holds a null view.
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

public final class MallKkSliceType1AdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyImageView ivImage;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvName;

  private MallKkSliceType1AdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyImageView ivImage, @NonNull LinearLayout llRight, @NonNull TextView tvName) {
    this.rootView = rootView;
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
  public static MallKkSliceType1AdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallKkSliceType1AdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so the parent can still supply layout params,
    // and attaching is done separately below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.mall_kk_slice_type1_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallKkSliceType1AdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The lookups run in order and break out at the first null, so id then holds the first missing
    // view. For example, if iv_image is found but ll_right is absent, the message names ll_right
    // and tv_name is never checked.
    missingId: {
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

      return new MallKkSliceType1AdapterBinding((RelativeLayout) rootView, ivImage, llRight,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
