/*
 * Binds a tab item layout whose RelativeLayout root holds a TextView and an EasyTextView. Either
 * inflate overload ends in bind, which finds tv_sub and then tv_tab. It then returns the binding,
 * or throws naming whichever of the two was missing first.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyTextView;

public final class MallCategoryTabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyTextView tvSub;

  @NonNull
  public final TextView tvTab;

  private MallCategoryTabViewBinding(@NonNull RelativeLayout rootView, @NonNull EasyTextView tvSub,
      @NonNull TextView tvTab) {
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
  public static MallCategoryTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallCategoryTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root rather than the parent, so bind receives the
    // right view; attaching follows only when requested.
    View root = inflater.inflate(R.layout.mall_category_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallCategoryTabViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.tv_sub;
      EasyTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // Reached only when tv_sub exists, so a missing tv_tab is the one reported.
      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      return new MallCategoryTabViewBinding((RelativeLayout) rootView, tvSub, tvTab);
    }
    // Runs only after a break. id still holds the id of the failed lookup and is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
