/*
 * Binds the cms_component_speciallist_delegate layout to a typed holder. Both inflate methods
 * build the view tree from that layout and pass its root to bind. bind looks up the one
 * RecyclerView child by id and wraps it together with the root. The root must be a LinearLayout,
 * or the cast in bind throws ClassCastException. A missing rv child ends in a NullPointerException
 * that names the id.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;

public final class CmsComponentSpeciallistDelegateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private CmsComponentSpeciallistDelegateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentSpeciallistDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentSpeciallistDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the call returns the layout's own root
    // rather than parent. parent still supplies the layout params, and attaching is done by hand
    // below. If attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.cms_component_speciallist_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentSpeciallistDelegateBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new CmsComponentSpeciallistDelegateBinding((LinearLayout) rootView, rv);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
