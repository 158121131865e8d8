/*
 * Binds the ucenter_welfare_card_detail_desc layout, whose root must be an EasyLinearLayout, and
 * exposes five of its child views as final fields. It is used on its own through inflate, or by
 * the detail activity binding, which passes it the included view found under ell_desc. bind finds
 * each child by id in a fixed order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;

public final class UcenterWelfareCardDetailDescBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyImageView eivGoCzk;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llCzkGoToUse;

  @NonNull
  public final LinearLayout llQrCode;

  @NonNull
  public final TextView tvDesc;

  private UcenterWelfareCardDetailDescBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyImageView eivGoCzk, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llCzkGoToUse, @NonNull LinearLayout llQrCode,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.eivGoCzk = eivGoCzk;
    this.ivQrCode = ivQrCode;
    this.llCzkGoToUse = llCzkGoToUse;
    this.llQrCode = llQrCode;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterWelfareCardDetailDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so placing the returned root is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterWelfareCardDetailDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.ucenter_welfare_card_detail_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterWelfareCardDetailDescBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // A break skips the return with id still holding the failing lookup. For example, a missing
    // ll_qr_code is reported even if tv_desc is also absent, because ll_qr_code is checked first.
    missingId: {
      id = R.id.eiv_go_czk;
      EasyImageView eivGoCzk = ViewBindings.findChildViewById(rootView, id);
      if (eivGoCzk == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_czk_go_to_use;
      LinearLayout llCzkGoToUse = ViewBindings.findChildViewById(rootView, id);
      if (llCzkGoToUse == null) {
        break missingId;
      }

      id = R.id.ll_qr_code;
      LinearLayout llQrCode = ViewBindings.findChildViewById(rootView, id);
      if (llQrCode == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast comes only after all five children are found, so a root that has them but is not
      // an EasyLinearLayout fails here with a ClassCastException instead of the missing-view
      // message.
      return new UcenterWelfareCardDetailDescBinding((EasyLinearLayout) rootView, eivGoCzk, ivQrCode,
          llCzkGoToUse, llQrCode, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
