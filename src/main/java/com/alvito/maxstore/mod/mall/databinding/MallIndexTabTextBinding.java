/*
 * Binds the mall_index_tab_text layout, whose root is a RelativeLayout holding two TextViews, to
 * the fields tvSub and tvTab. inflate creates the view and passes it to bind. bind looks up both
 * ids in order and either builds the binding or throws a NullPointerException naming the first
 * missing id.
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

public final class MallIndexTabTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTab;

  /**
   * Called only from bind after both lookups succeed, so neither field is ever null.
   */
  private MallIndexTabTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSub,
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
  public static MallIndexTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallIndexTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so LayoutParams match the parent while the root
    // itself is returned.
    View root = inflater.inflate(R.layout.mall_index_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallIndexTabTextBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    // If both ids are absent, only tv_sub is reported, because it is checked first.
    missingId: {
      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new MallIndexTabTextBinding((RelativeLayout) rootView, tvSub, tvTab);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
