/*
 * Binds the views of the ucenter_zx_functional_adapter layout: a root LinearLayout, which also
 * serves as the item container, holding an icon ImageView and a name TextView. The inflate
 * overloads create the layout and hand its root to bind, which looks up each child by ID and
 * either returns a binding or throws on the first one that is absent.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;

public final class UcenterZxFunctionalAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView ivFunctionalIcon;

  @NonNull
  public final TextView tvFunctionalName;

  private UcenterZxFunctionalAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContainer, @NonNull ImageView ivFunctionalIcon,
      @NonNull TextView tvFunctionalName) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivFunctionalIcon = ivFunctionalIcon;
    this.tvFunctionalName = tvFunctionalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterZxFunctionalAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterZxFunctionalAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the new root itself, while
    // parent still shapes its layout params; attaching is done by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ucenter_zx_functional_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterZxFunctionalAdapterBinding bind(@NonNull View rootView) {
    // The root itself is the item container; this cast runs before any lookup, so a root that is
    // not a LinearLayout fails with ClassCastException instead of the missing-view error.
    LinearLayout itemContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_functional_icon;
      ImageView ivFunctionalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionalIcon == null) {
        break missingId;
      }

      id = R.id.tv_functional_name;
      TextView tvFunctionalName = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionalName == null) {
        break missingId;
      }

      return new UcenterZxFunctionalAdapterBinding((LinearLayout) rootView, itemContainer,
          ivFunctionalIcon, tvFunctionalName);
    }
    // id holds the first ID whose lookup returned null; for example, if only the name view is
    // absent, the message names tv_functional_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
