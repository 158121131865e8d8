/*
 * Wraps the cms_flash_sale_adapter_footer layout, whose LinearLayout root holds one required
 * TextView. inflate creates the view, and bind finds the TextView and builds the immutable
 * binding, or throws if the TextView is absent.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;

/**
 * 限时抢购 footer
 */
public final class CmsFlashSaleAdapterFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSwipeLeftToSeeMore;

  /**
   * Private, so only bind creates instances, and only after the text view has been found.
   */
  private CmsFlashSaleAdapterFooterBinding(@NonNull LinearLayout rootView,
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
  public static CmsFlashSaleAdapterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and adds to the parent afterwards, so bind receives the layout root
   * rather than the parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static CmsFlashSaleAdapterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cms_flash_sale_adapter_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsFlashSaleAdapterFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_swipe_left_to_see_more;
      TextView tvSwipeLeftToSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeLeftToSeeMore == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new CmsFlashSaleAdapterFooterBinding((LinearLayout) rootView, tvSwipeLeftToSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
