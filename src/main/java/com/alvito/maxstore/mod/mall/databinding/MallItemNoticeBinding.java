/*
 * Holds the views of one mall_item_notice tree: an EasyLinearLayout root and four required
 * children, announcement, diver, ivArrow and tvContent. inflate builds the tree and passes it to
 * bind, which finds the children in that order. bind constructs the binding only when all four
 * exist; a missing one ends in a NullPointerException naming its id.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyLinearLayout;

public final class MallItemNoticeBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final TextView announcement;

  /**
   * Declared as plain View, so a view of any class carrying the diver id satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View diver;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvContent;

  private MallItemNoticeBinding(@NonNull EasyLinearLayout rootView, @NonNull TextView announcement,
      @NonNull View diver, @NonNull ImageView ivArrow, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.announcement = announcement;
    this.diver = diver;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params during inflation; the view is added to it in the
    // next step, and only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.mall_item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallItemNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.announcement;
      TextView announcement = ViewBindings.findChildViewById(rootView, id);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.diver;
      View diver = ViewBindings.findChildViewById(rootView, id);
      if (diver == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast requires an EasyLinearLayout; any other root class throws ClassCastException
      // even though all four children were found.
      return new MallItemNoticeBinding((EasyLinearLayout) rootView, announcement, diver, ivArrow,
          tvContent);
    }
    // id still holds the last value set before the break, so the message names the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
