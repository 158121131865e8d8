/*
 * Binds the mall_health_food_fragment layout, whose root is a ConsecutiveScrollerLayout, to typed
 * fields. These are the root twice (as rootView and consecutiveLayout), a nested binding for the
 * empty-state view, a footer TextView and a RecyclerView. bind resolves the empty-state view first
 * and wraps it in MallIndexSliceEmptyLayoutBinding, then checks the footer and the list. It
 * constructs the binding only when all are found. A missing view raises NullPointerException
 * naming its resource.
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

public final class MallHealthFoodFragmentBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  /**
   * This is the same object as rootView. bind assigns the cast root to both, so no child lookup is
   * made for it.
   */
  @NonNull
  public final ConsecutiveScrollerLayout consecutiveLayout;

  /**
   * This holds a nested binding built from the found child view, not the view itself, so its
   * children are reached through that binding's fields.
   */
  @NonNull
  public final MallIndexSliceEmptyLayoutBinding emptyGoods;

  @NonNull
  public final TextView noMoreDataFooter;

  @NonNull
  public final RecyclerView rv;

  private MallHealthFoodFragmentBinding(@NonNull ConsecutiveScrollerLayout rootView,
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
  public static MallHealthFoodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallHealthFoodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_health_food_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallHealthFoodFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Here the root cast comes first, before any child lookup, so a root of another type throws
      // ClassCastException before any child is checked.
      ConsecutiveScrollerLayout consecutiveLayout = (ConsecutiveScrollerLayout) rootView;
      id = R.id.empty_goods;
      View emptyGoods = ViewBindings.findChildViewById(rootView, id);
      if (emptyGoods == null) {
        break missingId;
      }
      // The nested bind runs before the footer and list lookups, so anything it throws comes ahead
      // of their checks.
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

      // The constructor receives the root twice, once as rootView and once as consecutiveLayout,
      // so both fields refer to the same layout.
      return new MallHealthFoodFragmentBinding((ConsecutiveScrollerLayout) rootView,
          consecutiveLayout, binding_emptyGoods, noMoreDataFooter, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
