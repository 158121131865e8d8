/*
 * Binds the setting_sex_update_popup layout, an EasyLinearLayout root holding a WheelView picker
 * and three TextViews for cancel, confirm and title. Inflating and binding an existing view both
 * finish in bind. bind resolves picker, tv_cancel, tv_confirm and tv_title in that order and
 * returns a binding only when all four exist. The first missing one is reported in a
 * NullPointerException.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyLinearLayout;

public final class SettingSexUpdatePopupBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final WheelView picker;

  /**
   * tvCancel, tvConfirm and tvTitle share the TextView type and differ only by id, so the order of
   * arguments in bind matters.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private SettingSexUpdatePopupBinding(@NonNull EasyLinearLayout rootView,
      @NonNull WheelView picker, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.picker = picker;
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
  public static SettingSexUpdatePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, giving the caller a root that is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSexUpdatePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; with attachToParent true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.setting_sex_update_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSexUpdatePopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order fixes the reported id. With picker present and both tv_cancel and tv_confirm
      // missing, the break happens at tv_cancel and the message names it.
      id = R.id.picker;
      WheelView picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not an EasyLinearLayout.
      return new SettingSexUpdatePopupBinding((EasyLinearLayout) rootView, picker, tvCancel,
          tvConfirm, tvTitle);
    }
    // id keeps its value past the labeled block, so the message names the child whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
