/*
 * Wraps a view inflated from widget_bind_card_mulit_type_dialog, exposing its EasyLinearLayout
 * root and its four children as fields: the EasyTextViews tvCancel and tvConfirm, and the
 * TextViews tvContent and tvTitle. Both inflate overloads pass the new root to bind. bind looks up
 * the children in a fixed order and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.alvito.maxstore.lib.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class WidgetBindCardMulitTypeDialogBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView tvCancel;

  @NonNull
  public final EasyTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, once all four lookups return views.
   */
  private WidgetBindCardMulitTypeDialogBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView tvCancel, @NonNull EasyTextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBindCardMulitTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not set from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBindCardMulitTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below. A null
    // parent with attachToParent true fails at that addView.
    View root = inflater.inflate(R.layout.widget_bind_card_mulit_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBindCardMulitTypeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its search, so after a break id is the one that was not found.
    missingId: {
      id = R.id.tv_cancel;
      EasyTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      EasyTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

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

      // The cast expects the layout's root to be an EasyLinearLayout and throws ClassCastException
      // otherwise.
      return new WidgetBindCardMulitTypeDialogBinding((EasyLinearLayout) rootView, tvCancel,
          tvConfirm, tvContent, tvTitle);
    }
    // getResourceName gives the id's package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
