/*
 * Wraps the views of the cms_component_notice_delegate layout: a view named diver, an arrow image
 * and two text views for a notice's name and content, under an EasyLinearLayout root. inflate
 * creates the tree detached, optionally adds it to the parent, then delegates to bind, so both
 * entry paths share the same lookups. bind checks the four ids in a fixed order and stops at the
 * first one missing. It then throws a NullPointerException carrying that view's resource name.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyLinearLayout;

public final class CmsComponentNoticeDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  /**
   * Typed only as View, so any view class with this id is accepted.
   */
  @NonNull
  public final View diver;

  @NonNull
  public final ImageView ivNoticeArrow;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvNoticeName;

  private CmsComponentNoticeDelegateBinding(@NonNull EasyLinearLayout rootView,
      @NonNull View diver, @NonNull ImageView ivNoticeArrow, @NonNull TextView tvNoticeContent,
      @NonNull TextView tvNoticeName) {
    this.rootView = rootView;
    this.diver = diver;
    this.ivNoticeArrow = ivNoticeArrow;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeName = tvNoticeName;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentNoticeDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentNoticeDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching to the addView call below; attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.cms_component_notice_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentNoticeDelegateBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failing view. If both
    // tv_notice_content and tv_notice_name are missing, only tv_notice_content is reported,
    // because it is checked first.
    missingId: {
      id = R.id.diver;
      View diver = ViewBindings.findChildViewById(rootView, id);
      if (diver == null) {
        break missingId;
      }

      id = R.id.iv_notice_arrow;
      ImageView ivNoticeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeArrow == null) {
        break missingId;
      }

      id = R.id.tv_notice_content;
      TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_name;
      TextView tvNoticeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an EasyLinearLayout.
      return new CmsComponentNoticeDelegateBinding((EasyLinearLayout) rootView, diver, ivNoticeArrow,
          tvNoticeContent, tvNoticeName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
