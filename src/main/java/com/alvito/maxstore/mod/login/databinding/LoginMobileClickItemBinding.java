/*
 * Gives typed access to the login_mobile_click_item layout, whose LinearLayout root is itself
 * exposed as loginClickItem alongside two EasyTextView children. inflate builds the tree and calls
 * bind, which resolves both children in order and throws on the first one missing.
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

public final class LoginMobileClickItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout loginClickItem;

  @NonNull
  public final EasyTextView tvBindNewCard;

  @NonNull
  public final EasyTextView tvLogin;

  private LoginMobileClickItemBinding(@NonNull LinearLayout rootView,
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
  public static LoginMobileClickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMobileClickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_mobile_click_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMobileClickItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error. No id is recorded for it because the
      // root itself is not searched for.
      LinearLayout loginClickItem = (LinearLayout) rootView;

      // The id is recorded before each lookup so the throw below can name it. If tv_bind_new_card
      // is absent, tv_login is never looked up.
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

      return new LoginMobileClickItemBinding((LinearLayout) rootView, loginClickItem, tvBindNewCard,
          tvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
