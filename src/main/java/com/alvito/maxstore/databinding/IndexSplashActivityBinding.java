/*
 * Binds the index_splash_activity layout, which exposes no child views, only its RelativeLayout
 * root. inflate and bind differ only in who creates the view, and neither looks anything up by id.
 */
package com.alvito.maxstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.R;

public final class IndexSplashActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private IndexSplashActivityBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexSplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.index_splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexSplashActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what rejects a null rootView instead of
    // storing it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a RelativeLayout.
    return new IndexSplashActivityBinding((RelativeLayout) rootView);
  }
}
