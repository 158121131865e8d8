/*
 * Wraps the failure-state layout, whose root must be an EasyLinearLayout, and exposes its one
 * required child, the loadTips text view. Both inflate overloads inflate the layout resource and
 * pass the result to bind, so every instance is built through bind. bind either finds the child
 * and returns the wrapper or throws, which means a returned binding never holds a null view.
 */
package com.alvito.maxstore.lib.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.mvi.R;
import com.github.easyview.EasyLinearLayout;

public final class LayoutModelFailureLoadingBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final TextView loadTips;

  private LayoutModelFailureLoadingBinding(@NonNull EasyLinearLayout rootView,
      @NonNull TextView loadTips) {
    this.rootView = rootView;
    this.loadTips = loadTips;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModelFailureLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModelFailureLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters.
    // Attaching is done by hand just below, and passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_model_failure_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModelFailureLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path with id still set.
    missingId: {
      id = R.id.loadTips;
      TextView loadTips = ViewBindings.findChildViewById(rootView, id);
      if (loadTips == null) {
        break missingId;
      }

      return new LayoutModelFailureLoadingBinding((EasyLinearLayout) rootView, loadTips);
    }
    // This is reached only through the break, so id still holds the lookup that failed, and the
    // message ends with the resource name, such as id/loadTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
