/*
 * Holds typed references to the views of the login_account_click_item layout, a LinearLayout root
 * with two EasyTextView children. Both inflate overloads end in bind, which looks up each child by
 * id and builds the object only once both are found, so a constructed instance holds no null
 * views.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.login.R;
import com.github.easyview.EasyTextView;

public final class LoginAccountClickItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, since bind passes the root in for both.
   */
  @NonNull
  public final LinearLayout loginClickItem;

  @NonNull
  public final EasyTextView tvBindNewCard;

  @NonNull
  public final EasyTextView tvLogin;

  private LoginAccountClickItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loginClickItem, @NonNull EasyTextView tvBindNewCard,
      @NonNull EasyTextView tvLogin) {
    this.rootView = rootView;
    this.loginClickItem = loginClickItem;
    this.tvBindNewCard = tvBindNewCard;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAccountClickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAccountClickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false so the root gets the parent's layout
    // params, then adds it explicitly; attachToParent true with a null parent fails at
    // parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.login_account_click_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAccountClickItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken directly rather than looked up because ViewBindings.findChildViewById
      // searches only the root's children; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout loginClickItem = (LinearLayout) rootView;

      id = R.id.tv_bind_new_card;
      EasyTextView tvBindNewCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBindNewCard == null) {
        break missingId;
      }

      id = R.id.tv_login;
      EasyTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      return new LoginAccountClickItemBinding((LinearLayout) rootView, loginClickItem,
          tvBindNewCard, tvLogin);
    }
    // id still holds the last value assigned before the break, which is the first view not found,
    // so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
