/*
 * Binds the bottom item layout, a RelativeLayout root also exposed as rlBottomItem, to its
 * SVGImageView icon and its title text. Both inflate overloads hand the inflated root to bind.
 * bind looks up the icon and then the title, and throws with the missing id's name if either is
 * absent.
 */
package com.alvito.maxstore.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;
import com.alvito.maxstore.lib.widget.R;

public final class WidgetFoolBottomItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGImageView ivIcon;

  @NonNull
  public final RelativeLayout rlBottomItem;

  @NonNull
  public final TextView tvTitle;

  private WidgetFoolBottomItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGImageView ivIcon, @NonNull RelativeLayout rlBottomItem,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlBottomItem = rlBottomItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFoolBottomItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFoolBottomItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, and parent here only affects the root's layout
    // params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_fool_bottom_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFoolBottomItemViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_icon;
      SVGImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // rlBottomItem needs no lookup because it is the root itself, so id keeps R.id.iv_icon
      // through this step.
      RelativeLayout rlBottomItem = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgetFoolBottomItemViewBinding((RelativeLayout) rootView, ivIcon, rlBottomItem,
          tvTitle);
    }
    // If ivIcon was found but tv_title was not, id is R.id.tv_title here and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
