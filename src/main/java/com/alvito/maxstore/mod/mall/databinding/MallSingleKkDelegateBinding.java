/*
 * Binds the layout whose root is an EasyLinearLayout holding a single RecyclerView; inflate loads
 * it and bind checks for rv before constructing the holder.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyLinearLayout;

public final class MallSingleKkDelegateBinding implements ViewBinding {
  /**
   * Typed as EasyLinearLayout, matching the cast in bind; any other root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private MallSingleKkDelegateBinding(@NonNull EasyLinearLayout rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallSingleKkDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static MallSingleKkDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_single_kk_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallSingleKkDelegateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.rv;
      // Searches only beneath rootView, so rv must be a descendant; a RecyclerView at the root
      // itself would not be found and bind would throw.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new MallSingleKkDelegateBinding((EasyLinearLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
