/*
 * Binds cms_main_mall_category_single_tab_view, whose RelativeLayout root must contain an
 * EasyTextView and a TextView. bind finds both in a fixed order and builds the immutable binding,
 * or throws naming the first id it cannot find.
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

public final class CmsMainMallCategorySingleTabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be an EasyTextView in the layout; a plain TextView with this id fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final EasyTextView tvSub;

  @NonNull
  public final TextView tvTab;

  private CmsMainMallCategorySingleTabViewBinding(@NonNull RelativeLayout rootView,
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
  public static CmsMainMallCategorySingleTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams during inflation, but attaching is done afterwards with addView,
   * so bind always sees the layout root.
   */
  @NonNull
  public static CmsMainMallCategorySingleTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cms_main_mall_category_single_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsMainMallCategorySingleTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_sub is checked before tv_tab, so when both are absent the message names tv_sub.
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

      // Casting requires a RelativeLayout root; another root class throws ClassCastException here.
      return new CmsMainMallCategorySingleTabViewBinding((RelativeLayout) rootView, tvSub, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
