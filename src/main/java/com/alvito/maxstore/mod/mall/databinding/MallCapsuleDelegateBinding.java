/*
 * Binds a layout whose RelativeLayout root holds a background EasyImageView and a RecyclerView.
 * The inflate overloads produce the root and call bind. bind fetches the image and then the list
 * by id, building the binding only if both exist and otherwise throwing with the name of the first
 * missing id. A caller with an already inflated view can call bind directly.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;

public final class MallCapsuleDelegateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyImageView easyIvCapsuleBg;

  @NonNull
  public final RecyclerView recyclerView;

  private MallCapsuleDelegateBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyImageView easyIvCapsuleBg, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.easyIvCapsuleBg = easyIvCapsuleBg;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallCapsuleDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallCapsuleDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent instead of the layout root, which
    // is the view bind needs to receive.
    View root = inflater.inflate(R.layout.mall_capsule_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallCapsuleDelegateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.easy_iv_capsule_bg;
      EasyImageView easyIvCapsuleBg = ViewBindings.findChildViewById(rootView, id);
      if (easyIvCapsuleBg == null) {
        break missingId;
      }

      // If easy_iv_capsule_bg was found but recycler_view is not, id now holds R.id.recycler_view
      // and the thrown message names it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root.
      return new MallCapsuleDelegateBinding((RelativeLayout) rootView, easyIvCapsuleBg,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
