/*
 * Binds the login_binding_new_card_popup layout, whose EasyLinearLayout root holds a title, a
 * content text and two EasyTextView buttons. inflate builds the view tree and bind resolves the
 * four children in order, returning an instance only when all exist and otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.login.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class LoginBindingNewCardPopupBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView tvBindNewCard;

  @NonNull
  public final EasyTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private LoginBindingNewCardPopupBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView tvBindNewCard, @NonNull EasyTextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBindNewCard = tvBindNewCard;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBindingNewCardPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the result is in no hierarchy until
    // the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBindingNewCardPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when the caller asks to attach, so inflate returns the
    // inflated root; the parent still supplies layout params, and attaching is done by the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_binding_new_card_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBindingNewCardPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each failed lookup leaves id naming the absent view; tv_content missing after
      // tv_bind_new_card and tv_cancel were found gives an error naming tv_content.
      id = R.id.tv_bind_new_card;
      EasyTextView tvBindNewCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBindNewCard == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      EasyTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // Casting rootView assumes the popup layout's root element is an EasyLinearLayout.
      return new LoginBindingNewCardPopupBinding((EasyLinearLayout) rootView, tvBindNewCard, tvCancel,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
