/*
 * Binds the grid item layout, whose root LinearLayout holds an EasyTextView for the name. inflate
 * creates the views and passes the root to bind, which finds the child by id and fails with a
 * NullPointerException naming it when it is absent.
 */
package com.alvito.maxstore.lib.citypicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.citypicker.R;
import com.github.easyview.EasyTextView;

public final class CityCpGridItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyTextView cpGirdItemName;

  @NonNull
  public final LinearLayout cpGridItemLayout;

  private CityCpGridItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EasyTextView cpGirdItemName, @NonNull LinearLayout cpGridItemLayout) {
    this.rootView = rootView;
    this.cpGirdItemName = cpGirdItemName;
    this.cpGridItemLayout = cpGridItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityCpGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityCpGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; the root is
    // added by hand below, and attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.city_cp_grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityCpGridItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this block with id still holding the missing view's id,
    // which the code after the block reports.
    missingId: {
      id = R.id.cp_gird_item_name;
      EasyTextView cpGirdItemName = ViewBindings.findChildViewById(rootView, id);
      if (cpGirdItemName == null) {
        break missingId;
      }

      // The root itself is the layout, so cpGridItemLayout and rootView refer to the same object.
      LinearLayout cpGridItemLayout = (LinearLayout) rootView;

      return new CityCpGridItemLayoutBinding((LinearLayout) rootView, cpGirdItemName,
          cpGridItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
