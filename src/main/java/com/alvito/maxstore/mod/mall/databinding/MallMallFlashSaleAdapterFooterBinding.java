/*
 * Binds the mall_mall_flash_sale_adapter_footer layout, whose LinearLayout root holds one text
 * view reached through tvSwipeLeftToSeeMore. inflate builds the tree and passes it to bind, and
 * bind can also wrap a tree inflated elsewhere. With only one child to find, bind either returns a
 * complete binding or throws, naming tv_swipe_left_to_see_more.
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

public final class MallMallFlashSaleAdapterFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSwipeLeftToSeeMore;

  private MallMallFlashSaleAdapterFooterBinding(@NonNull LinearLayout rootView,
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
  public static MallMallFlashSaleAdapterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallMallFlashSaleAdapterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params on the root. addView then runs
    // only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_mall_flash_sale_adapter_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallMallFlashSaleAdapterFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Only one lookup exists here, so any failure reports tv_swipe_left_to_see_more.
    missingId: {
      id = R.id.tv_swipe_left_to_see_more;
      TextView tvSwipeLeftToSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeLeftToSeeMore == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MallMallFlashSaleAdapterFooterBinding((LinearLayout) rootView,
          tvSwipeLeftToSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
