/*
 * Binds a popup layout with an EasyLinearLayout root holding a close EasyImageView, a title
 * TextView, and two EasyTextViews for cancel and confirm. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the four children in a fixed order and returns a
 * binding holding them, or throws a NullPointerException naming the first id it could not find.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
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
    // attachToParent is passed as false to the inflater and handled by the addView below, so the
    // binding is built the same way whether or not the view is attached.
    View root = inflater.inflate(R.layout.main_urban_bubble_optimization_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUrbanBubbleOptimizationPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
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

      // tvCancel and tvConfirm share the EasyTextView type, so swapping their ids in the layout
      // would not be caught here.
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

      // The cast requires an EasyLinearLayout root. The binding is created only after all four
      // lookups succeed, so no field is ever left null.
      return new MainUrbanBubbleOptimizationPopupBinding((EasyLinearLayout) rootView, easyIvClose,
          tvCancel, tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
