/*
 * Binds the virtual_thirdly_category_item layout, whose RelativeLayout root must hold one
 * EasyTextView under easy_tv_thirdly_name. Both inflate overloads inflate the layout and pass its
 * root to bind, which finds that single child or throws a NullPointerException naming the missing
 * id.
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

public final class VirtualThirdlyCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyTextView easyTvThirdlyName;

  private VirtualThirdlyCategoryItemBinding(@NonNull RelativeLayout rootView,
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
  public static VirtualThirdlyCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualThirdlyCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout's root; attaching, when asked,
    // goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.virtual_thirdly_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualThirdlyCategoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With only one required view, the id reported on failure is always easy_tv_thirdly_name.
      id = R.id.easy_tv_thirdly_name;
      EasyTextView easyTvThirdlyName = ViewBindings.findChildViewById(rootView, id);
      if (easyTvThirdlyName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new VirtualThirdlyCategoryItemBinding((RelativeLayout) rootView, easyTvThirdlyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
