/*
 * Binds the main_urban_bubble_optimization_popup layout: an EasyLinearLayout root with a close
 * icon, cancel and confirm text views and a title. The two inflate overloads inflate the layout
 * without attaching it, add it to the parent on request, and pass it to bind. bind resolves the
 * four children in order and either constructs the binding or throws naming the first id it could
 * not find.
 */
package com.alvito.maxstore.mod.multitabmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.multitabmall.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class MainUrbanBubbleOptimizationPopupBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyImageView easyIvClose;

  @NonNull
  public final EasyTextView tvCancel;

  @NonNull
  public final EasyTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private MainUrbanBubbleOptimizationPopupBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyImageView easyIvClose, @NonNull EasyTextView tvCancel,
      @NonNull EasyTextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.easyIvClose = easyIvClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUrbanBubbleOptimizationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUrbanBubbleOptimizationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params; the
    // single-argument overload passes null, so the root's layout attributes then produce no layout
    // params.
    View root = inflater.inflate(R.layout.main_urban_bubble_optimization_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUrbanBubbleOptimizationPopupBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Lookups run in the order close, cancel, confirm, title. If tv_cancel and tv_title are both
    // missing, id holds tv_cancel when the block is left, and that is the name reported.
    missingId: {
      id = R.id.easy_iv_close;
      EasyImageView easyIvClose = ViewBindings.findChildViewById(rootView, id);
      if (easyIvClose == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be an EasyLinearLayout for this cast to succeed.
      return new MainUrbanBubbleOptimizationPopupBinding((EasyLinearLayout) rootView,
          easyIvClose, tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
