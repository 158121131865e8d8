/*
 * Binds the mall_kk_type1_adapter layout to typed fields for its image, its right-hand
 * LinearLayout and its name text. inflate builds the tree and passes it to bind, and bind can also
 * be called directly on a tree that already exists. Because bind only constructs the object after
 * every child is found, users of the binding can read its fields without null checks.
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

public final class MallKkType1AdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyImageView ivImage;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvName;

  private MallKkType1AdapterBinding(@NonNull RelativeLayout rootView,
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
  public static MallKkType1AdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallKkType1AdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params on the root. A true
    // attachToParent then calls addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mall_kk_type1_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallKkType1AdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The checks stop at the first null and leave id on that view. For example, when tv_name is
    // the only absent child, iv_image and ll_right pass and the error reports tv_name.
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

      // The cast requires a RelativeLayout root and fails with ClassCastException otherwise.
      return new MallKkType1AdapterBinding((RelativeLayout) rootView, ivImage, llRight, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
