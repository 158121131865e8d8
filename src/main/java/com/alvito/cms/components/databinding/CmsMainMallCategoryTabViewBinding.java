/*
 * Wraps the category tab layout, a RelativeLayout holding an EasyTextView and a TextView, so
 * callers reach both children through fields. Both inflate overloads build the tree and pass its
 * root to bind, which looks up each child by ID and constructs the instance. getRoot returns that
 * root for the caller to place. Each call yields a new object, and no state is shared between
 * instances.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyTextView;

public final class CmsMainMallCategoryTabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyTextView tvSub;

  @NonNull
  public final TextView tvTab;

  private CmsMainMallCategoryTabViewBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyTextView tvSub, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvSub = tvSub;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsMainMallCategoryTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsMainMallCategoryTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, so
    // bind receives the right view. The parent still supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.cms_main_mall_category_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsMainMallCategoryTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sub;
      EasyTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      return new CmsMainMallCategoryTabViewBinding((RelativeLayout) rootView, tvSub, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
