/*
 * Gives typed access to the cms_good_slider_adapter_footer layout: a LinearLayout root and its
 * tv_swipe_left_to_see_more TextView, found once in bind and kept in final fields. Its shape
 * matches CmsFlashSaleAdapterFooterBinding, but it inflates its own layout resource. Both inflate
 * overloads delegate to bind after inflating.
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

public final class CmsGoodSliderAdapterFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSwipeLeftToSeeMore;

  private CmsGoodSliderAdapterFooterBinding(@NonNull LinearLayout rootView,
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
  public static CmsGoodSliderAdapterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is never attached during inflation; addView runs only when attachToParent is true,
   * and then parent must be non-null.
   */
  @NonNull
  public static CmsGoodSliderAdapterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cms_good_slider_adapter_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsGoodSliderAdapterFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only hold tv_swipe_left_to_see_more when the error path runs.
      id = R.id.tv_swipe_left_to_see_more;
      TextView tvSwipeLeftToSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeLeftToSeeMore == null) {
        break missingId;
      }

      return new CmsGoodSliderAdapterFooterBinding((LinearLayout) rootView, tvSwipeLeftToSeeMore);
    }
    // Builds the exception message from the resource name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
