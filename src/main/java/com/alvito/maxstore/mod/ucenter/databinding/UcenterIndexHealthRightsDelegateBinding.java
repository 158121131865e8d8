/*
 * Holds typed references to the ucenter_index_health_rights_delegate layout: its
 * EasyRelativeLayout root, an icon ImageView, an EasyTextView and a title TextView. inflate loads
 * the layout and hands the root to bind. bind looks up iv_icon, tv_look_right and tv_title in that
 * order and stops at the first one missing.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyRelativeLayout;
import com.github.easyview.EasyTextView;

public final class UcenterIndexHealthRightsDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final EasyTextView tvLookRight;

  @NonNull
  public final TextView tvTitle;

  private UcenterIndexHealthRightsDelegateBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull EasyTextView tvLookRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvLookRight = tvLookRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterIndexHealthRightsDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterIndexHealthRightsDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind needs, while parent can still supply
    // layout params. If attachToParent is true, parent must not be null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.ucenter_index_health_rights_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterIndexHealthRightsDelegateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This view is typed EasyTextView, so a view of another class under tv_look_right throws
      // ClassCastException on this assignment instead of being treated as missing.
      id = R.id.tv_look_right;
      EasyTextView tvLookRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLookRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UcenterIndexHealthRightsDelegateBinding((EasyRelativeLayout) rootView, ivIcon,
          tvLookRight, tvTitle);
    }
    // id holds whichever of the three lookups failed first. With both iv_icon and tv_title absent,
    // only iv_icon is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
