/*
 * Gives typed access to the views of R.layout.virtual_first_category_popup: a frame, a recycler
 * list, a text view and a line view under an EasyRelativeLayout root. inflate builds the views and
 * hands the new root to bind, and bind can also wrap a root that was inflated elsewhere. bind
 * looks up the four children by id in field order. It builds the instance only when all four are
 * found, so every public field is non-null once constructed.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.category.R;
import com.github.easyview.EasyRelativeLayout;

public final class VirtualFirstCategoryPopupBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final FrameLayout flCloseAllCategory;

  @NonNull
  public final RecyclerView rvFirstAllCategory;

  @NonNull
  public final TextView tvCloseAllCategory;

  @NonNull
  public final View viewLine;

  private VirtualFirstCategoryPopupBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull FrameLayout flCloseAllCategory, @NonNull RecyclerView rvFirstAllCategory,
      @NonNull TextView tvCloseAllCategory, @NonNull View viewLine) {
    this.rootView = rootView;
    this.flCloseAllCategory = flCloseAllCategory;
    this.rvFirstAllCategory = rvFirstAllCategory;
    this.tvCloseAllCategory = tvCloseAllCategory;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualFirstCategoryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualFirstCategoryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params and the inflater does not attach the
    // view. Attaching is done by addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.virtual_first_category_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualFirstCategoryPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that was not found.
    int id;
    missingId: {
      id = R.id.fl_close_all_category;
      FrameLayout flCloseAllCategory = ViewBindings.findChildViewById(rootView, id);
      if (flCloseAllCategory == null) {
        break missingId;
      }

      id = R.id.rv_first_all_category;
      RecyclerView rvFirstAllCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvFirstAllCategory == null) {
        break missingId;
      }

      id = R.id.tv_close_all_category;
      TextView tvCloseAllCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAllCategory == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast runs only after every child lookup has succeeded, so a root of another type fails
      // with ClassCastException rather than the missing-view error.
      return new VirtualFirstCategoryPopupBinding((EasyRelativeLayout) rootView,
          flCloseAllCategory, rvFirstAllCategory, tvCloseAllCategory, viewLine);
    }
    // Example: if rv_first_all_category is absent, the block is left while id still holds that id,
    // and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
