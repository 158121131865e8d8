/*
 * Gives typed access to the category_left_tabs_adapter layout: the root RelativeLayout, also
 * exposed as itemContainer, and the rlTabName container and tvTabName text found below it. inflate
 * creates the tree and passes it to bind. bind requires both children and throws a
 * NullPointerException naming the first missing id.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.category.R;

public final class CategoryLeftTabsAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final RelativeLayout rlTabName;

  @NonNull
  public final TextView tvTabName;

  private CategoryLeftTabsAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemContainer, @NonNull RelativeLayout rlTabName,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.rlTabName = rlTabName;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryLeftTabsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryLeftTabsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added by hand below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.category_left_tabs_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryLeftTabsAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // itemContainer is the root itself, so itemContainer and getRoot return the same object; a
      // cast is used because the child lookup does not match the root.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.rl_tab_name;
      RelativeLayout rlTabName = ViewBindings.findChildViewById(rootView, id);
      if (rlTabName == null) {
        break missingId;
      }

      // Lookups run in order, so if both children are missing the message names rl_tab_name, the
      // first one checked.
      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      return new CategoryLeftTabsAdapterBinding((RelativeLayout) rootView, itemContainer,
          rlTabName, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
