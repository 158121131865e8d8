/*
 * Binds the mall_index_slice_fragment layout, whose root is a ConsecutiveScrollerLayout holding a
 * RecyclerView, a no-more-data footer text and an included empty-state layout. inflate builds the
 * tree and calls bind, which resolves each child by id. For the included layout, bind passes its
 * view to MallIndexSliceEmptyLayoutBinding.bind and exposes that nested binding as emptyGoods. Any
 * missing id stops binding with a NullPointerException that names it.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class MallIndexSliceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final ConsecutiveScrollerLayout consecutiveLayout;

  /**
   * This field is a nested binding for the included empty layout rather than a plain view, and its
   * fields reach the empty image and text.
   */
  @NonNull
  public final MallIndexSliceEmptyLayoutBinding emptyGoods;

  @NonNull
  public final TextView noMoreDataFooter;

  @NonNull
  public final RecyclerView rv;

  private MallIndexSliceFragmentBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull ConsecutiveScrollerLayout consecutiveLayout,
      @NonNull MallIndexSliceEmptyLayoutBinding emptyGoods, @NonNull TextView noMoreDataFooter,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.consecutiveLayout = consecutiveLayout;
    this.emptyGoods = emptyGoods;
    this.noMoreDataFooter = noMoreDataFooter;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallIndexSliceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallIndexSliceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_index_slice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallIndexSliceFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // As in the empty layout, the root doubles as consecutiveLayout, so both fields hold the
      // same object.
      ConsecutiveScrollerLayout consecutiveLayout = (ConsecutiveScrollerLayout) rootView;

      id = R.id.empty_goods;
      View emptyGoods = ViewBindings.findChildViewById(rootView, id);
      if (emptyGoods == null) {
        break missingId;
      }
      // The nested bind runs its own checks: if img_empty or tv_empty is missing inside the
      // include, that call throws with the inner id before no_more_data_footer or rv are looked
      // up.
      MallIndexSliceEmptyLayoutBinding binding_emptyGoods = MallIndexSliceEmptyLayoutBinding.bind(emptyGoods);

      id = R.id.no_more_data_footer;
      TextView noMoreDataFooter = ViewBindings.findChildViewById(rootView, id);
      if (noMoreDataFooter == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new MallIndexSliceFragmentBinding((ConsecutiveScrollerLayout) rootView,
          consecutiveLayout, binding_emptyGoods, noMoreDataFooter, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
