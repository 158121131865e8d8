/*
 * Binds the virtual_thirdly_category_popup layout, whose RelativeLayout root must hold a
 * RecyclerView under rv_thirdly_all_category, a TextView under tv_close_thirdly_all_category and a
 * plain View under view_line. The inflate overloads create the tree, attach it when asked, and
 * pass its root to bind. bind checks the three ids in that order and either returns a binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.category.R;

public final class VirtualThirdlyCategoryPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvThirdlyAllCategory;

  @NonNull
  public final TextView tvCloseThirdlyAllCategory;

  /**
   * Typed as plain View, so any view class under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private VirtualThirdlyCategoryPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvThirdlyAllCategory, @NonNull TextView tvCloseThirdlyAllCategory,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.rvThirdlyAllCategory = rvThirdlyAllCategory;
    this.tvCloseThirdlyAllCategory = tvCloseThirdlyAllCategory;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualThirdlyCategoryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualThirdlyCategoryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards keeps root pointing at the
    // popup's own RelativeLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.virtual_thirdly_category_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualThirdlyCategoryPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If the RecyclerView is absent, the remaining ids are not checked, so fixing one missing
      // view can reveal the next.
      id = R.id.rv_thirdly_all_category;
      RecyclerView rvThirdlyAllCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvThirdlyAllCategory == null) {
        break missingId;
      }

      id = R.id.tv_close_thirdly_all_category;
      TextView tvCloseThirdlyAllCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseThirdlyAllCategory == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Nothing is configured here; the RecyclerView gets no adapter or layout manager from this
      // binding.
      return new VirtualThirdlyCategoryPopupBinding((RelativeLayout) rootView, rvThirdlyAllCategory,
          tvCloseThirdlyAllCategory, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
