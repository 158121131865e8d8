/*
 * Binds the single required TextView of the virtual_aggregation_search_banner_item layout under a
 * LinearLayout root, using the same inflate-then-bind path as the other bindings.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.category.R;

public final class VirtualAggregationSearchBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchShadingWords;

  private VirtualAggregationSearchBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSearchShadingWords) {
    this.rootView = rootView;
    this.tvSearchShadingWords = tvSearchShadingWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualAggregationSearchBannerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualAggregationSearchBannerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as this layout's root; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.virtual_aggregation_search_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualAggregationSearchBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means tv_search_shading_words was not found, and id
    // already holds its ID.
    missingId: {
      id = R.id.tv_search_shading_words;
      TextView tvSearchShadingWords = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchShadingWords == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new VirtualAggregationSearchBannerItemBinding((LinearLayout) rootView,
          tvSearchShadingWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
