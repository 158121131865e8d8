/*
 * Holds typed references to the views of the fragment_multi_tab_view layout: a tab tag image, a
 * top tab container, a title text and an indicator view, all under a LinearLayout root. Both
 * inflate overloads inflate the layout detached, add it to the parent only when asked, then hand
 * the root to bind. bind looks up each child by id and either builds the binding or throws naming
 * the first id it could not find.
 */
package com.alvito.maxstore.mod.multitabmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.multitabmall.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyView;

public final class FragmentMultiTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyImageView ivMtTabTag;

  @NonNull
  public final ConstraintLayout llMtTopTab;

  @NonNull
  public final TextView tvMtTabTitle;

  @NonNull
  public final EasyView vMtTabIndicator;

  private FragmentMultiTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull EasyImageView ivMtTabTag, @NonNull ConstraintLayout llMtTopTab,
      @NonNull TextView tvMtTabTitle, @NonNull EasyView vMtTabIndicator) {
    this.rootView = rootView;
    this.ivMtTabTag = ivMtTabTag;
    this.llMtTopTab = llMtTopTab;
    this.tvMtTabTitle = tvMtTabTitle;
    this.vMtTabIndicator = vMtTabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while the add is
    // done by hand below, so bind always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_multi_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiTabViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id that was not
    // found; the lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.iv_mt_tab_tag;
      EasyImageView ivMtTabTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMtTabTag == null) {
        break missingId;
      }

      id = R.id.ll_mt_top_tab;
      ConstraintLayout llMtTopTab = ViewBindings.findChildViewById(rootView, id);
      if (llMtTopTab == null) {
        break missingId;
      }

      id = R.id.tv_mt_tab_title;
      TextView tvMtTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMtTabTitle == null) {
        break missingId;
      }

      id = R.id.v_mt_tab_indicator;
      EasyView vMtTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vMtTabIndicator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException instead of the missing-id error.
      return new FragmentMultiTabViewBinding((LinearLayout) rootView, ivMtTabTag, llMtTopTab,
          tvMtTabTitle, vMtTabIndicator);
    }
    // getResourceName turns the int id into a full name of the form package:id/tv_mt_tab_title,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
