/*
 * Binds the permission settings dialog layout, rooted at an EasyLinearLayout, to its cancel,
 * confirm and content views. Either inflate overload produces the root and forwards it to bind.
 * bind fetches the three children by id in a fixed order and builds the binding only when none is
 * missing.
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

public final class WidgetOpenPermissionSettingDialogBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView tvCancel;

  @NonNull
  public final EasyTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private WidgetOpenPermissionSettingDialogBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView tvCancel, @NonNull EasyTextView tvConfirm,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOpenPermissionSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOpenPermissionSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching; the addView below does it instead. That call requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_open_permission_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOpenPermissionSettingDialogBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its id can be reported.
    int id;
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

      // The root is cast rather than looked up, so it must be an EasyLinearLayout or this throws
      // ClassCastException.
      return new WidgetOpenPermissionSettingDialogBinding((EasyLinearLayout) rootView, tvCancel,
          tvConfirm, tvContent);
    }
    // id holds whichever lookup failed first; for a layout missing only tv_content, the message
    // names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
