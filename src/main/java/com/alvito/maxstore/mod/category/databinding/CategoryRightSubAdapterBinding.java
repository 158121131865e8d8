/*
 * Gives typed access to category_right_sub_adapter: a LinearLayout root that holds an
 * EasyImageView logo and a tab name TextView. bind looks up both by id below the root and throws a
 * NullPointerException naming the first absent id. After that it casts the root to LinearLayout.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.category.R;
import com.github.easyview.EasyImageView;

public final class CategoryRightSubAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyImageView ivLogo;

  @NonNull
  public final TextView tvTabName;

  private CategoryRightSubAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull EasyImageView ivLogo, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryRightSubAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryRightSubAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params, and false keeps the result the layout root;
    // attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.category_right_sub_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryRightSubAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_logo;
      EasyImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a tree that lacks a child reports the
      // missing id first, and a complete tree whose root is not a LinearLayout throws
      // ClassCastException.
      return new CategoryRightSubAdapterBinding((LinearLayout) rootView, ivLogo, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
