/*
 * Binds the permission tips popup layout, a RelativeLayout root also exposed as rlTaskMessageTips,
 * to its content and title text views. inflate hands its root to bind. bind casts the root and
 * then looks up content before title, throwing with the name of whichever id is missing first.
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

import com.alvito.maxstore.lib.widget.R;

public final class WidgetPermissionTipsPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTaskMessageTips;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private WidgetPermissionTipsPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTaskMessageTips, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlTaskMessageTips = rlTaskMessageTips;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPermissionTipsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPermissionTipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and addView below does the attaching. So
    // attachToParent true needs parent to be non-null.
    View root = inflater.inflate(R.layout.widget_permission_tips_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPermissionTipsPopupBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    RelativeLayout rlTaskMessageTips = (RelativeLayout) rootView;

    // Because the root cast runs before this block, a root that is not a RelativeLayout throws
    // ClassCastException before any child is checked.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgetPermissionTipsPopupBinding((RelativeLayout) rootView, rlTaskMessageTips,
          tvContent, tvTitle);
    }
    // If tv_content is absent, the message names tv_content even when tv_title is also missing,
    // since lookup stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
