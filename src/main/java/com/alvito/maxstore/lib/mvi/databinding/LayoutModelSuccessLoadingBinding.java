/*
 * Wraps the success-state layout, an EasyLinearLayout root with a single required loadTips text
 * view. Both inflate overloads end in bind. bind either finds that child and constructs the
 * wrapper or throws a NullPointerException naming the absent id, so callers never receive a
 * partial binding.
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

public final class LayoutModelSuccessLoadingBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final TextView loadTips;

  private LayoutModelSuccessLoadingBinding(@NonNull EasyLinearLayout rootView,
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
  public static LayoutModelSuccessLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModelSuccessLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout parameters without adding the view. A
    // true flag adds it afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_model_success_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModelSuccessLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadTips;
      TextView loadTips = ViewBindings.findChildViewById(rootView, id);
      if (loadTips == null) {
        break missingId;
      }

      return new LayoutModelSuccessLoadingBinding((EasyLinearLayout) rootView, loadTips);
    }
    // Only the break reaches here, so id is R.id.loadTips and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
