/*
 * Binds the virtual_thirdly_category_notify_item layout, whose EasyRelativeLayout root must
 * contain an ImageView under iv_arrow_right and a TextView under tv_thirdly_notify_content. Both
 * inflate overloads build the tree without attaching it, add it to the parent only when asked, and
 * then call bind. bind looks up both children and builds the object only if both exist.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.category.R;
import com.github.easyview.EasyRelativeLayout;

public final class VirtualThirdlyCategoryNotifyItemBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final TextView tvThirdlyNotifyContent;

  private VirtualThirdlyCategoryNotifyItemBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull TextView tvThirdlyNotifyContent) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.tvThirdlyNotifyContent = tvThirdlyNotifyContent;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualThirdlyCategoryNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualThirdlyCategoryNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives this layout's root, while parent is still passed for
    // resolving layout params.
    View root = inflater.inflate(R.layout.virtual_thirdly_category_notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualThirdlyCategoryNotifyItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The arrow is checked first, so when both views are missing the error names iv_arrow_right.
    missingId: {
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_thirdly_notify_content;
      TextView tvThirdlyNotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdlyNotifyContent == null) {
        break missingId;
      }

      return new VirtualThirdlyCategoryNotifyItemBinding((EasyRelativeLayout) rootView,
          ivArrowRight, tvThirdlyNotifyContent);
    }
    // The message uses the resource name, for example one ending in id/tv_thirdly_notify_content
    // when only the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
