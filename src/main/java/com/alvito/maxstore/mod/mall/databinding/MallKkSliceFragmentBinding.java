/*
 * Binds the mall_kk_slice_fragment tree, an EasyRelativeLayout root holding one required
 * RecyclerView, rv. inflate builds the tree and passes it to bind. bind returns a binding with rv
 * set or throws a NullPointerException naming the rv id.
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
import com.github.easyview.EasyRelativeLayout;

public final class MallKkSliceFragmentBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private; bind calls it only once rv is found.
   */
  private MallKkSliceFragmentBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallKkSliceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallKkSliceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params; the view joins it only below, and only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.mall_kk_slice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallKkSliceFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not an EasyRelativeLayout.
      return new MallKkSliceFragmentBinding((EasyRelativeLayout) rootView, rv);
    }
    // Runs only after the break above, so id can only be the rv id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
