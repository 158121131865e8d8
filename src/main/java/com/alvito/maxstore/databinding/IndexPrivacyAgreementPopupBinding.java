/*
 * Binds the index_privacy_agreement_popup layout, giving typed access to its agree and disagree
 * text views and a content text view under an EasyLinearLayout root. inflate creates the view tree
 * and hands it to bind, which checks that all three children exist before building the binding. A
 * missing child raises NullPointerException carrying its resource name.
 */
package com.alvito.maxstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class IndexPrivacyAgreementPopupBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final EasyTextView tvDisagree;

  private IndexPrivacyAgreementPopupBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView tvAgree, @NonNull TextView tvContent,
      @NonNull EasyTextView tvDisagree) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexPrivacyAgreementPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexPrivacyAgreementPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.index_privacy_agreement_popup, parent, false);
    // parent is only dereferenced here, so a null parent is fine as long as attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexPrivacyAgreementPopupBinding bind(@NonNull View rootView) {
    // id holds the view id that was last looked up, for the error message
    int id;
    // The checks run in the order tv_agree, tv_content, tv_disagree, and the first absent id is
    // the one reported.
    missingId: {
      id = R.id.tv_agree;
      EasyTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      EasyTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      // A root that is not an EasyLinearLayout fails here with ClassCastException, after all
      // lookups have succeeded.
      return new IndexPrivacyAgreementPopupBinding((EasyLinearLayout) rootView, tvAgree, tvContent,
          tvDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
