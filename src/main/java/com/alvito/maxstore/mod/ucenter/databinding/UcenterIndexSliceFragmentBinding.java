/*
 * Links the ucenter_index_slice_fragment tree, whose root is a ConsecutiveScrollerLayout, to a
 * RecyclerView, a no-more-data footer and a nested binding for the empty state. bind resolves the
 * ids in order. For empty_goods it delegates to UcenterIndexSliceEmptyLayoutBinding.bind, so the
 * empty state's image and text are checked in the same call. Any missing view makes bind throw
 * rather than return.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class UcenterIndexSliceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final ConsecutiveScrollerLayout consecutiveLayout;

  /**
   * This is a nested binding, not a view. Its getRoot gives the empty-state LinearLayout found
   * under empty_goods.
   */
  @NonNull
  public final UcenterIndexSliceEmptyLayoutBinding emptyGoods;

  @NonNull
  public final TextView noMoreDataFooter;

  @NonNull
  public final RecyclerView rv;

  private UcenterIndexSliceFragmentBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull ConsecutiveScrollerLayout consecutiveLayout,
      @NonNull UcenterIndexSliceEmptyLayoutBinding emptyGoods,
      @NonNull TextView noMoreDataFooter, @NonNull RecyclerView rv) {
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
  public static UcenterIndexSliceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterIndexSliceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucenter_index_slice_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterIndexSliceFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the scroller itself, so rootView and consecutiveLayout refer to the same
      // object.
      ConsecutiveScrollerLayout consecutiveLayout = (ConsecutiveScrollerLayout) rootView;

      id = R.id.empty_goods;
      View emptyGoods = ViewBindings.findChildViewById(rootView, id);
      if (emptyGoods == null) {
        break missingId;
      }
      // A missing img_empty or tv_empty throws from this nested bind, and the message names that
      // nested id rather than an id from this method's own error path. The nested bind also
      // requires the included root to be a LinearLayout.
      UcenterIndexSliceEmptyLayoutBinding binding_emptyGoods = UcenterIndexSliceEmptyLayoutBinding.bind(emptyGoods);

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

      return new UcenterIndexSliceFragmentBinding((ConsecutiveScrollerLayout) rootView,
          consecutiveLayout, binding_emptyGoods, noMoreDataFooter, rv);
    }
    // Reached only through a break. id still names the lookup that failed, for example
    // no_more_data_footer when the footer is absent but empty_goods was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
