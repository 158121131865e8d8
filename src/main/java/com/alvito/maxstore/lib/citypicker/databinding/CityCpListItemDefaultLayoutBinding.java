/*
 * Binds the default list item layout: a LinearLayout root with a name TextView and a divider view
 * named diver. bind looks the two children up in order and returns a binding only when both exist.
 */
package com.alvito.maxstore.lib.citypicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.citypicker.R;

public final class CityCpListItemDefaultLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cpListItemName;

  @NonNull
  public final View diver;

  private CityCpListItemDefaultLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cpListItemName, @NonNull View diver) {
    this.rootView = rootView;
    this.cpListItemName = cpListItemName;
    this.diver = diver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityCpListItemDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityCpListItemDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; adding to it happens after inflation and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.city_cp_list_item_default_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityCpListItemDefaultLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself; the first id not
      // found is the one named in the exception.
      id = R.id.cp_list_item_name;
      TextView cpListItemName = ViewBindings.findChildViewById(rootView, id);
      if (cpListItemName == null) {
        break missingId;
      }

      id = R.id.diver;
      View diver = ViewBindings.findChildViewById(rootView, id);
      if (diver == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new CityCpListItemDefaultLayoutBinding((LinearLayout) rootView, cpListItemName, diver);
    }
    // getResourceName gives the full package:type/name form of the id recorded when the lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
