/*
 * Gathers the small login action row into typed fields: its LinearLayout root and two text views.
 * inflate inflates the layout and hands the root to bind. LoginForMobileSliceCopyBinding.bind also
 * calls bind directly on the included row. bind looks up both text views and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class LoginMobileClickItemCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because the root view itself is the click item, so bind
   * takes it from a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout loginClickItem;

  @NonNull
  public final EasyTextView tvBindNewCard;

  @NonNull
  public final EasyTextView tvLogin;

  private LoginMobileClickItemCopyBinding(@NonNull LinearLayout rootView,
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
  public static LoginMobileClickItemCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMobileClickItemCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root and not the parent;
    // attaching happens only through addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.login_mobile_click_item_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMobileClickItemCopyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // No lookup is done here, so this view can never be reported missing, but a root that is not
      // a LinearLayout throws a ClassCastException.
      LinearLayout loginClickItem = (LinearLayout) rootView;

      // tv_bind_new_card is checked before tv_login, so when both are absent only tv_bind_new_card
      // is named in the error.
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

      return new LoginMobileClickItemCopyBinding((LinearLayout) rootView, loginClickItem,
          tvBindNewCard, tvLogin);
    }
    // The id still holds the lookup that failed, and it is turned into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
