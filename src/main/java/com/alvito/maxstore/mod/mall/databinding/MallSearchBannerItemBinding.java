/*
 * Binds the search banner item layout, a LinearLayout root holding one TextView, to a holder that
 * bind builds after inflate loads the layout.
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

public final class MallSearchBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchShadingWords;

  private MallSearchBannerItemBinding(@NonNull LinearLayout rootView,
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
  public static MallSearchBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null for addView; otherwise the inflater gets
   * parent only to build the root's layout params.
   */
  @NonNull
  public static MallSearchBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_search_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallSearchBannerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // With a single lookup, the break path can only report tv_search_shading_words.
    missingId: {
      id = R.id.tv_search_shading_words;
      TextView tvSearchShadingWords = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchShadingWords == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException instead of
      // the missing-view exception.
      return new MallSearchBannerItemBinding((LinearLayout) rootView, tvSearchShadingWords);
    }
    // getResourceName converts the id kept from the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
