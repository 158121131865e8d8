/*
 * Gives typed access to category_top_operating_adapter: an EasyLinearLayout root and one
 * EasyImageView, easyIvTopOperating. bind finds that image below the root by id and throws a
 * NullPointerException naming easy_iv_top_operating when it is absent. Otherwise it casts the root
 * and wraps both views.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.category.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;

public final class CategoryTopOperatingAdapterBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyImageView easyIvTopOperating;

  private CategoryTopOperatingAdapterBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyImageView easyIvTopOperating) {
    this.rootView = rootView;
    this.easyIvTopOperating = easyIvTopOperating;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTopOperatingAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTopOperatingAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, and false keeps the result the layout
    // root; attaching by hand then needs a non-null parent.
    View root = inflater.inflate(R.layout.category_top_operating_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTopOperatingAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.easy_iv_top_operating;
      EasyImageView easyIvTopOperating = ViewBindings.findChildViewById(rootView, id);
      if (easyIvTopOperating == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root of the wrong type throws
      // ClassCastException rather than the missing-view message.
      return new CategoryTopOperatingAdapterBinding((EasyLinearLayout) rootView,
          easyIvTopOperating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
