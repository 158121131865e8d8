/*
 * Gives typed access to the views of the login_flash_card_layout_front2 layout. The inflate
 * methods build the view tree from that layout and pass its root to bind. bind looks up fourteen
 * child ids beneath that root in a fixed order and hands every result to the private constructor.
 * If any lookup comes back empty, bind throws instead of returning, so a caller holding an
 * instance can rely on every public field being set. The object only stores references, and
 * getRoot returns the root the lookups ran against.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.login.R;

/**
 * All fields are final and set once by the constructor, so the references never change after bind
 * returns.
 */
public final class LoginFlashCardLayoutFront2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cantGetCode;

  @NonNull
  public final ConstraintLayout inputLinear;

  @NonNull
  public final EditText phoneEd;

  @NonNull
  public final View phoneIcon;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final ConstraintLayout phoneOnlyLinear;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView tvOneKeyLogin;

  @NonNull
  public final TextView tvToTiedCard;

  @NonNull
  public final ImageView userDeleteIconNum;

  @NonNull
  public final TextView userLoginBtNum;

  @NonNull
  public final TextView userLoginBtOneKey;

  @NonNull
  public final EditText verifyEd;

  @NonNull
  public final View verifyIcon;

  /**
   * Private so that bind is the only way in, and every argument has already passed a null check
   * there.
   */
  private LoginFlashCardLayoutFront2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cantGetCode, @NonNull ConstraintLayout inputLinear,
      @NonNull EditText phoneEd, @NonNull View phoneIcon, @NonNull TextView phoneNum,
      @NonNull ConstraintLayout phoneOnlyLinear, @NonNull TextView sendCode,
      @NonNull TextView tvOneKeyLogin, @NonNull TextView tvToTiedCard,
      @NonNull ImageView userDeleteIconNum, @NonNull TextView userLoginBtNum,
      @NonNull TextView userLoginBtOneKey, @NonNull EditText verifyEd, @NonNull View verifyIcon) {
    this.rootView = rootView;
    this.cantGetCode = cantGetCode;
    this.inputLinear = inputLinear;
    this.phoneEd = phoneEd;
    this.phoneIcon = phoneIcon;
    this.phoneNum = phoneNum;
    this.phoneOnlyLinear = phoneOnlyLinear;
    this.sendCode = sendCode;
    this.tvOneKeyLogin = tvOneKeyLogin;
    this.tvToTiedCard = tvToTiedCard;
    this.userDeleteIconNum = userDeleteIconNum;
    this.userLoginBtNum = userLoginBtNum;
    this.userLoginBtOneKey = userLoginBtOneKey;
    this.verifyEd = verifyEd;
    this.verifyIcon = verifyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was handed to bind, typed as its ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LoginFlashCardLayoutFront2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params for the root from the layout's own
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFlashCardLayoutFront2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's root rather than the
    // parent, while parent is still used to create layout params. Attaching is done below with
    // addView, and bind then works on the layout root.
    View root = inflater.inflate(R.layout.login_flash_card_layout_front2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFlashCardLayoutFront2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block, skips the constructor call, and lands on the throw below with
    // id still holding the id that was not found.
    missingId: {
      id = R.id.cant_get_code;
      // findChildViewById searches the views beneath rootView, not rootView itself, and yields
      // null when none carries the id.
      TextView cantGetCode = ViewBindings.findChildViewById(rootView, id);
      if (cantGetCode == null) {
        break missingId;
      }

      id = R.id.input_linear;
      ConstraintLayout inputLinear = ViewBindings.findChildViewById(rootView, id);
      if (inputLinear == null) {
        break missingId;
      }

      id = R.id.phone_ed;
      EditText phoneEd = ViewBindings.findChildViewById(rootView, id);
      if (phoneEd == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      View phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_num;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.phone_only_linear;
      ConstraintLayout phoneOnlyLinear = ViewBindings.findChildViewById(rootView, id);
      if (phoneOnlyLinear == null) {
        break missingId;
      }

      id = R.id.send_code;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.tv_one_key_login;
      TextView tvOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.tv_to_tied_card;
      TextView tvToTiedCard = ViewBindings.findChildViewById(rootView, id);
      if (tvToTiedCard == null) {
        break missingId;
      }

      id = R.id.user_delete_icon_num;
      ImageView userDeleteIconNum = ViewBindings.findChildViewById(rootView, id);
      if (userDeleteIconNum == null) {
        break missingId;
      }

      id = R.id.user_login_bt_num;
      TextView userLoginBtNum = ViewBindings.findChildViewById(rootView, id);
      if (userLoginBtNum == null) {
        break missingId;
      }

      id = R.id.user_login_bt_one_key;
      TextView userLoginBtOneKey = ViewBindings.findChildViewById(rootView, id);
      if (userLoginBtOneKey == null) {
        break missingId;
      }

      id = R.id.verify_ed;
      EditText verifyEd = ViewBindings.findChildViewById(rootView, id);
      if (verifyEd == null) {
        break missingId;
      }

      id = R.id.verify_icon;
      View verifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after all fourteen children were found.
      return new LoginFlashCardLayoutFront2Binding((ConstraintLayout) rootView, cantGetCode,
          inputLinear, phoneEd, phoneIcon, phoneNum, phoneOnlyLinear, sendCode, tvOneKeyLogin,
          tvToTiedCard, userDeleteIconNum, userLoginBtNum, userLoginBtOneKey, verifyEd, verifyIcon);
    }
    // id names the first lookup that failed. For example, if phone_icon is absent, the three
    // lookups before it succeed, id is then set to R.id.phone_icon, and the null check breaks out,
    // so the message names phone_icon. The ten lookups after it never run, so further missing
    // views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
