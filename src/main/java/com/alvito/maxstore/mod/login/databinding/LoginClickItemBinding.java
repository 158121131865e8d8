/*
 * Binds the login_click_item layout, a LinearLayout root with an agreement CheckBox and text and
 * two EasyTextView actions. bind resolves check_box, tv_agree_text, tv_bind_new_card and tv_login
 * in that order, reusing the root itself as loginClickItem, and throws naming the first id it
 * cannot find.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.login.R;
import com.github.easyview.EasyTextView;

public final class LoginClickItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout loginClickItem;

  @NonNull
  public final TextView tvAgreeText;

  @NonNull
  public final EasyTextView tvBindNewCard;

  @NonNull
  public final EasyTextView tvLogin;

  private LoginClickItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout loginClickItem, @NonNull TextView tvAgreeText,
      @NonNull EasyTextView tvBindNewCard, @NonNull EasyTextView tvLogin) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.loginClickItem = loginClickItem;
    this.tvAgreeText = tvAgreeText;
    this.tvBindNewCard = tvBindNewCard;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginClickItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginClickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent passed only for layout params; the explicit addView that follows needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_click_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginClickItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // No id lookup here: findChildViewById searches only below the root, so the root view is
      // assigned directly, and the cast throws ClassCastException for a non-LinearLayout root; id
      // still holds check_box's id at this point but is overwritten by the next lookup.
      LinearLayout loginClickItem = (LinearLayout) rootView;

      id = R.id.tv_agree_text;
      TextView tvAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeText == null) {
        break missingId;
      }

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

      // The same rootView is passed twice, once as the private root and once as loginClickItem.
      return new LoginClickItemBinding((LinearLayout) rootView, checkBox, loginClickItem,
          tvAgreeText, tvBindNewCard, tvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
