/*
 * Gives typed access to login_account_click_item_copy, a LinearLayout root holding two
 * EasyTextView children. It can be inflated or bound on its own, and
 * LoginForAccountSliceCopyBinding also binds it as a nested item, passing in the view it found
 * under the id login_click_item.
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

public final class LoginAccountClickItemCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind stores the root in both slots, so this exposes the root under
   * its id name as a LinearLayout.
   */
  @NonNull
  public final LinearLayout loginClickItem;

  @NonNull
  public final EasyTextView tvBindNewCard;

  @NonNull
  public final EasyTextView tvLogin;

  /**
   * Called only from bind, after both child lookups have succeeded.
   */
  private LoginAccountClickItemCopyBinding(@NonNull LinearLayout rootView,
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
  public static LoginAccountClickItemCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAccountClickItemCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds by hand below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.login_account_click_item_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAccountClickItemCopyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is the login_click_item view, so it needs no lookup and cannot be missing;
      // a root that is not a LinearLayout throws ClassCastException here, before either child is
      // searched.
      LinearLayout loginClickItem = (LinearLayout) rootView;
      // id is set before each lookup so the throw below can name the view that was missing.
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

      // The cast repeats the one above, so rootView and loginClickItem end up as the same
      // reference.
      return new LoginAccountClickItemCopyBinding((LinearLayout) rootView, loginClickItem,
          tvBindNewCard, tvLogin);
    }
    // After a break, id holds tv_bind_new_card or tv_login, whichever was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
