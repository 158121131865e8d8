/*
 * Binds the index_enter_gray_status_popup layout, exposing its cancel and confirm text views and
 * its EasyLinearLayout root. Both inflate overloads end in bind, which looks up each required view
 * in order. bind throws NullPointerException naming the first id it cannot find, so a returned
 * binding always has all fields set.
 */
package com.alvito.maxstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class IndexEnterGrayStatusPopupBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView tvCancel;

  @NonNull
  public final EasyTextView tvConfirm;

  private IndexEnterGrayStatusPopupBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView tvCancel, @NonNull EasyTextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexEnterGrayStatusPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexEnterGrayStatusPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false or a null parent, the root comes back unattached and the caller
    // must add getRoot() itself.
    View root = inflater.inflate(R.layout.index_enter_gray_status_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexEnterGrayStatusPopupBinding bind(@NonNull View rootView) {
    // id holds the view id that was last looked up, for the error message
    int id;
    // tv_cancel is checked before tv_confirm, so when both are absent the error reports tv_cancel.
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

      return new IndexEnterGrayStatusPopupBinding((EasyLinearLayout) rootView, tvCancel, tvConfirm);
    }
    // Reached only after a break. id still holds the lookup that failed, and getResourceName turns
    // it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
