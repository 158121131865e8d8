/*
 * Binds the mall_flash_sale_adapter_footer layout: a LinearLayout root with one required text
 * view, tvSwipeLeftToSeeMore. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up that child and throws with its resource name if it is absent.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;

public final class MallFlashSaleAdapterFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSwipeLeftToSeeMore;

  private MallFlashSaleAdapterFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSwipeLeftToSeeMore) {
    this.rootView = rootView;
    this.tvSwipeLeftToSeeMore = tvSwipeLeftToSeeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallFlashSaleAdapterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallFlashSaleAdapterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the footer root. A given parent only shapes layout
    // params and is added to below, which requires it to be non-null.
    View root = inflater.inflate(R.layout.mall_flash_sale_adapter_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallFlashSaleAdapterFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_swipe_left_to_see_more;
      TextView tvSwipeLeftToSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeLeftToSeeMore == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other class fails with
      // ClassCastException.
      return new MallFlashSaleAdapterFooterBinding((LinearLayout) rootView, tvSwipeLeftToSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
