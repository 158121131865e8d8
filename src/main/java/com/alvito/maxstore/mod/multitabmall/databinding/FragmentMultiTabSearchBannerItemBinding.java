/*
 * Binds the fragment_multi_tab_search_banner_item layout, a LinearLayout root with one required
 * TextView whose id is tv_search_shading_words. It follows the same route as the larger multi-tab
 * binding: inflate detached, optionally add the view to the parent, then bind finds the child or
 * throws a NullPointerException that names the missing id.
 */
package com.alvito.maxstore.mod.multitabmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.multitabmall.R;

public final class FragmentMultiTabSearchBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchShadingWords;

  private FragmentMultiTabSearchBannerItemBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMultiTabSearchBannerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the view is added to it directly.
   */
  @NonNull
  public static FragmentMultiTabSearchBannerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_tab_search_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiTabSearchBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup, the labeled block keeps one success exit and one shared failure
    // path that reports the id.
    missingId: {
      id = R.id.tv_search_shading_words;
      TextView tvSearchShadingWords = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchShadingWords == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws
      // ClassCastException, but only after the TextView lookup has succeeded.
      return new FragmentMultiTabSearchBannerItemBinding((LinearLayout) rootView,
          tvSearchShadingWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
