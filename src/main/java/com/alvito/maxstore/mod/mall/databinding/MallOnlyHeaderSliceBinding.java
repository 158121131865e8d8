/*
 * Wraps the mall_only_header_slice layout, where a SmartRefreshLayout root contains a RecyclerView
 * exposed as rv. inflate builds the tree and passes it to bind, which can also be applied to an
 * existing tree. The binding exists only if rv is found; otherwise bind throws, naming rv.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MallOnlyHeaderSliceBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private MallOnlyHeaderSliceBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallOnlyHeaderSliceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallOnlyHeaderSliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params without attaching. Attaching happens only on
    // request and calls addView on parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.mall_only_header_slice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallOnlyHeaderSliceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Because this is the only lookup, any failure reports rv.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a SmartRefreshLayout; another root type throws ClassCastException here.
      return new MallOnlyHeaderSliceBinding((SmartRefreshLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
