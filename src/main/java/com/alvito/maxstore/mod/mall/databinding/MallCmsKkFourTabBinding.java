/*
 * Wraps the mall_cms_kk_four_tab layout, whose single view is a TextView serving as both root and
 * tvTab. inflate creates that view and hands it to bind. bind checks it for null and casts it
 * without searching for any child, so the only failures are a null or a non-TextView root.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.mod.mall.R;

public final class MallCmsKkFourTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTab;

  private MallCmsKkFourTabBinding(@NonNull TextView rootView, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MallCmsKkFourTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallCmsKkFourTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_cms_kk_four_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallCmsKkFourTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvTab = (TextView) rootView;

    return new MallCmsKkFourTabBinding((TextView) rootView, tvTab);
  }
}
