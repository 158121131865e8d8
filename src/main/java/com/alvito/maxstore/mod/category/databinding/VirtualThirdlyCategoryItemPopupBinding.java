/*
 * Binds the virtual_thirdly_category_item_popup layout: inflate builds the view tree, and bind
 * finds the single EasyTextView under easy_tv_thirdly_name inside a RelativeLayout root. The id is
 * the same one VirtualThirdlyCategoryItemBinding looks up, so the two bindings differ only in
 * which layout resource they inflate.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.category.R;
import com.github.easyview.EasyTextView;

public final class VirtualThirdlyCategoryItemPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyTextView easyTvThirdlyName;

  private VirtualThirdlyCategoryItemPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyTextView easyTvThirdlyName) {
    this.rootView = rootView;
    this.easyTvThirdlyName = easyTvThirdlyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualThirdlyCategoryItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualThirdlyCategoryItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so bind gets the popup layout's root rather than parent; a requested
    // attach goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.virtual_thirdly_category_item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualThirdlyCategoryItemPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.easy_tv_thirdly_name;
      // findChildViewById skips rootView itself, so the text view must be a descendant of the
      // root, not the root.
      EasyTextView easyTvThirdlyName = ViewBindings.findChildViewById(rootView, id);
      if (easyTvThirdlyName == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a RelativeLayout.
      return new VirtualThirdlyCategoryItemPopupBinding((RelativeLayout) rootView,
          easyTvThirdlyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
