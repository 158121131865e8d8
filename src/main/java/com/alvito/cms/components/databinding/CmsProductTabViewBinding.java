/*
 * Wraps the product tab layout, a RelativeLayout holding an ImageView, an EasyTextView and a
 * TextView, and exposes the three children as final fields. Either inflate overload builds the
 * tree and forwards its root to bind. bind looks up the children one by one and builds the binding
 * only when all are present, otherwise it throws naming the absent one.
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
import com.github.easyview.EasyTextView;

public final class CmsProductTabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final EasyTextView tvSub;

  @NonNull
  public final TextView tvTab;

  private CmsProductTabViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull EasyTextView tvSub, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvSub = tvSub;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsProductTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsProductTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cms_product_tab_view, parent, false);
    // attachToParent only decides whether the root is added to parent after inflation; with false,
    // the caller must add getRoot itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsProductTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      EasyTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded, so every value passed to the
      // constructor is non-null, matching its NonNull annotations.
      return new CmsProductTabViewBinding((RelativeLayout) rootView, ivIcon, tvSub, tvTab);
    }
    // Turns the integer ID left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
