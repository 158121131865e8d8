/*
 * Gives typed access to R.layout.virtual_second_category_item: a RelativeLayout root holding an
 * EasyTextView, an image and a name text view. inflate builds the views from the layout and passes
 * the root to bind, which can also be called on a root that other code inflated. bind checks the
 * three children in order. It either returns a binding whose fields are all non-null or throws,
 * naming the first id it could not find.
 */
package com.alvito.maxstore.mod.category.databinding;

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

import com.alvito.maxstore.mod.category.R;
import com.github.easyview.EasyTextView;

public final class VirtualSecondCategoryItemBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; getRoot returns it with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyTextView easyTvSecondCategoryCursor;

  @NonNull
  public final ImageView ivSecondCategoryLabel;

  @NonNull
  public final TextView tvSecondCategoryName;

  private VirtualSecondCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyTextView easyTvSecondCategoryCursor, @NonNull ImageView ivSecondCategoryLabel,
      @NonNull TextView tvSecondCategoryName) {
    this.rootView = rootView;
    this.easyTvSecondCategoryCursor = easyTvSecondCategoryCursor;
    this.ivSecondCategoryLabel = ivSecondCategoryLabel;
    this.tvSecondCategoryName = tvSecondCategoryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualSecondCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualSecondCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still using parent for layout
    // params. The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.virtual_second_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualSecondCategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that was not found.
    int id;
    missingId: {
      // easy_tv_second_category_cursor is checked first, so if it and a later view are both
      // missing, the error names this one.
      id = R.id.easy_tv_second_category_cursor;
      EasyTextView easyTvSecondCategoryCursor = ViewBindings.findChildViewById(rootView, id);
      if (easyTvSecondCategoryCursor == null) {
        break missingId;
      }

      id = R.id.iv_second_category_label;
      ImageView ivSecondCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondCategoryLabel == null) {
        break missingId;
      }

      id = R.id.tv_second_category_name;
      TextView tvSecondCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCategoryName == null) {
        break missingId;
      }

      return new VirtualSecondCategoryItemBinding((RelativeLayout) rootView,
          easyTvSecondCategoryCursor, ivSecondCategoryLabel, tvSecondCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
