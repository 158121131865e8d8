/*
 * Gives typed access to the views of layout cms_component_capsule_delegate: a RelativeLayout root
 * holding an EasyImageView background and a RecyclerView. The inflate overloads feed bind, which
 * looks up both children and returns a binding holding final references to them and the root.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;

public final class CmsComponentCapsuleDelegateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyImageView easyIvCapsuleBg;

  @NonNull
  public final RecyclerView recyclerView;

  private CmsComponentCapsuleDelegateBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyImageView easyIvCapsuleBg, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.easyIvCapsuleBg = easyIvCapsuleBg;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentCapsuleDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentCapsuleDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view is added at most once, by the addView below;
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.cms_component_capsule_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentCapsuleDelegateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.easy_iv_capsule_bg;
      EasyImageView easyIvCapsuleBg = ViewBindings.findChildViewById(rootView, id);
      if (easyIvCapsuleBg == null) {
        break missingId;
      }

      // If the background image was found but recycler_view is not, id is left at
      // R.id.recycler_view and the thrown message carries that resource name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root of the layout must be a RelativeLayout for this cast to succeed.
      return new CmsComponentCapsuleDelegateBinding((RelativeLayout) rootView, easyIvCapsuleBg,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
