/*
 * Wraps the sku_item layout, whose root is itself the single TextView, so getRoot and tvSkuItem
 * return the same object. Both inflate overloads end in bind, which does no child lookups and only
 * checks for null and casts.
 */
package com.alvito.maxstore.lib.sku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.lib.sku.R;

public final class SkuItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSkuItem;

  private SkuItemBinding(@NonNull TextView rootView, @NonNull TextView tvSkuItem) {
    this.rootView = rootView;
    this.tvSkuItem = tvSkuItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sku_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuItemBinding bind(@NonNull View rootView) {
    // With no child lookup there is nothing else to fail on a null root, so this explicit check is
    // the only guard against it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvSkuItem = (TextView) rootView;

    return new SkuItemBinding((TextView) rootView, tvSkuItem);
  }
}
