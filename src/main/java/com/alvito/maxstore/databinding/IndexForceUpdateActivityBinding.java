/*
 * Binds the index_force_update_activity layout under a ConstraintLayout root, exposing a card, a
 * title bar, several text views and a header background view as final fields. The inflate
 * overloads inflate the layout and defer to bind. bind resolves six required views in a fixed
 * order and fails fast on the first missing one, so callers never receive a partly filled binding.
 * The constructor is private, so instances come only from inflate or bind.
 */
package com.alvito.maxstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.R;
import com.github.easyview.EasyTextView;

public final class IndexForceUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView forceUpdateBt;

  @NonNull
  public final RelativeLayout rlUpdateTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final EasyTextView tvUpdate;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final View viewHeadBg;

  private IndexForceUpdateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView forceUpdateBt, @NonNull RelativeLayout rlUpdateTitle,
      @NonNull TextView tvContent, @NonNull EasyTextView tvUpdate,
      @NonNull TextView tvUpdateTitle, @NonNull View viewHeadBg) {
    this.rootView = rootView;
    this.forceUpdateBt = forceUpdateBt;
    this.rlUpdateTitle = rlUpdateTitle;
    this.tvContent = tvContent;
    this.tvUpdate = tvUpdate;
    this.tvUpdateTitle = tvUpdateTitle;
    this.viewHeadBg = viewHeadBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexForceUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexForceUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but a real parent keeps the parent's layout params, and
    // attaching is left to the addView call.
    View root = inflater.inflate(R.layout.index_force_update_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexForceUpdateActivityBinding bind(@NonNull View rootView) {
    // id holds the view id that was last looked up, for the error message
    int id;
    // Lookups stop at the first missing view. For example, if force_update_bt and rl_update_title
    // are found but tv_content is not, id equals R.id.tv_content at the break and the later views
    // are never searched.
    missingId: {
      id = R.id.force_update_bt;
      CardView forceUpdateBt = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateBt == null) {
        break missingId;
      }

      id = R.id.rl_update_title;
      RelativeLayout rlUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_update;
      EasyTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.view_head_bg;
      // viewHeadBg is typed as plain View, so any view class with this id satisfies the lookup.
      View viewHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadBg == null) {
        break missingId;
      }

      // The root itself is never looked up by id. It must already be a ConstraintLayout, or this
      // cast throws.
      return new IndexForceUpdateActivityBinding((ConstraintLayout) rootView, forceUpdateBt,
          rlUpdateTitle, tvContent, tvUpdate, tvUpdateTitle, viewHeadBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
