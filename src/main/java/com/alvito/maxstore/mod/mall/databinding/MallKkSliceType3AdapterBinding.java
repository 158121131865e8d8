/*
 * Holds the root, image and name text of the mall_kk_slice_type3_adapter layout. inflate creates
 * the tree and passes it to bind, and bind can also wrap a tree built elsewhere. bind either
 * returns a binding with both children set or throws, naming the child it could not find.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;

public final class MallKkSliceType3AdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyImageView ivImage;

  @NonNull
  public final TextView tvName;

  private MallKkSliceType3AdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyImageView ivImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallKkSliceType3AdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallKkSliceType3AdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens afterwards and only when
    // asked, in which case parent must not be null.
    View root = inflater.inflate(R.layout.mall_kk_slice_type3_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallKkSliceType3AdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // iv_image is checked before tv_name, so if both are missing the message names iv_image.
    missingId: {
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

      // The root must be a RelativeLayout for this cast to succeed.
      return new MallKkSliceType3AdapterBinding((RelativeLayout) rootView, ivImage, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
