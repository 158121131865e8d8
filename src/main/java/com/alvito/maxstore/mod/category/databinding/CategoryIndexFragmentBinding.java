/*
 * Holds typed references to the views of the category_index_fragment layout. inflate builds the
 * view tree and hands it to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first id it cannot find; otherwise it returns a binding whose
 * getRoot is the RelativeLayout at the top of the tree.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.category.R;

public final class CategoryIndexFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCategorySearch;

  @NonNull
  public final LinearLayout noCategory;

  @NonNull
  public final RelativeLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvRight;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvCenterTitle;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field has
   * passed its lookup by the time an object exists.
   */
  private CategoryIndexFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCategorySearch, @NonNull LinearLayout noCategory,
      @NonNull RelativeLayout refreshLayout, @NonNull RecyclerView rvLeft,
      @NonNull RecyclerView rvRight, @NonNull RecyclerView rvTop, @NonNull RelativeLayout toolbar,
      @NonNull AppCompatTextView tvCenterTitle) {
    this.rootView = rootView;
    this.ivCategorySearch = ivCategorySearch;
    this.noCategory = noCategory;
    this.refreshLayout = refreshLayout;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
    this.rvTop = rvTop;
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryIndexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryIndexFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout params from it, while false keeps the
    // return value the layout root rather than the parent; a true attachToParent needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.category_index_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryIndexFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id at the first view not
    // found; ViewBindings.findChildViewById searches below the root and never matches the root
    // itself.
    missingId: {
      id = R.id.iv_category_search;
      ImageView ivCategorySearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCategorySearch == null) {
        break missingId;
      }

      id = R.id.no_category;
      LinearLayout noCategory = ViewBindings.findChildViewById(rootView, id);
      if (noCategory == null) {
        break missingId;
      }

      // refreshLayout is the root, taken by a cast because the child search skips the root, so
      // refreshLayout and getRoot return the same object.
      RelativeLayout refreshLayout = (RelativeLayout) rootView;

      id = R.id.rv_left;
      RecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.rv_right;
      RecyclerView rvRight = ViewBindings.findChildViewById(rootView, id);
      if (rvRight == null) {
        break missingId;
      }

      id = R.id.rv_top;
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      AppCompatTextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      return new CategoryIndexFragmentBinding((RelativeLayout) rootView, ivCategorySearch,
          noCategory, refreshLayout, rvLeft, rvRight, rvTop, toolbar, tvCenterTitle);
    }
    // If rv_left is absent, id still holds R.id.rv_left, and getResourceName returns a name in
    // package:id/rv_left form, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
