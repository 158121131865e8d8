/*
 * Binds the tied-card layout: a LinearLayout root with eight required child views. Callers get an
 * instance through inflate, which builds the tree and calls bind, or by calling bind directly on
 * an existing root. bind either returns an instance whose every field is set or throws before
 * construction, so the fields can be used without null checks.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.login.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyTextView;

public final class LoginTiedCardActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyImageView eivTiedCard;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final EasyTextView etvTiedCardPhone;

  @NonNull
  public final ImageView ivEtDelete;

  @NonNull
  public final ImageView ivTiedCardScan;

  @NonNull
  public final XTopToolBar topBar;

  @NonNull
  public final EasyTextView tvTied;

  @NonNull
  public final View viewVertical;

  private LoginTiedCardActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EasyImageView eivTiedCard, @NonNull AppCompatEditText etInput,
      @NonNull EasyTextView etvTiedCardPhone, @NonNull ImageView ivEtDelete,
      @NonNull ImageView ivTiedCardScan, @NonNull XTopToolBar topBar, @NonNull EasyTextView tvTied,
      @NonNull View viewVertical) {
    this.rootView = rootView;
    this.eivTiedCard = eivTiedCard;
    this.etInput = etInput;
    this.etvTiedCardPhone = etvTiedCardPhone;
    this.ivEtDelete = ivEtDelete;
    this.ivTiedCardScan = ivTiedCardScan;
    this.topBar = topBar;
    this.tvTied = tvTied;
    this.viewVertical = viewVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTiedCardActivityBinding inflate(LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the resulting root is detached and
    // has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTiedCardActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the only attachment. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.login_tied_card_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTiedCardActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each step sets id before its lookup, so on break id names the view that was null. If all
    // eight lookups succeed, the block returns and the throw below is skipped. If, say, the sixth
    // one for top_bar fails, id is R.id.top_bar and the views after it are not searched.
    missingId: {
      id = R.id.eiv_tied_card;
      EasyImageView eivTiedCard = ViewBindings.findChildViewById(rootView, id);
      if (eivTiedCard == null) {
        break missingId;
      }

      id = R.id.et_input;
      // If the view with this id is not an AppCompatEditText, the generic result's implicit cast
      // at this assignment throws ClassCastException instead of taking the missing-view path.
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.etv_tied_card_phone;
      EasyTextView etvTiedCardPhone = ViewBindings.findChildViewById(rootView, id);
      if (etvTiedCardPhone == null) {
        break missingId;
      }

      id = R.id.iv_et_delete;
      ImageView ivEtDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivEtDelete == null) {
        break missingId;
      }

      id = R.id.iv_tied_card_scan;
      ImageView ivTiedCardScan = ViewBindings.findChildViewById(rootView, id);
      if (ivTiedCardScan == null) {
        break missingId;
      }

      id = R.id.top_bar;
      XTopToolBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_tied;
      EasyTextView tvTied = ViewBindings.findChildViewById(rootView, id);
      if (tvTied == null) {
        break missingId;
      }

      id = R.id.view_vertical;
      // Looked up as a plain View, so any widget type carrying this id satisfies the lookup.
      View viewVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewVertical == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout.
      return new LoginTiedCardActivityBinding((LinearLayout) rootView, eivTiedCard, etInput,
          etvTiedCardPhone, ivEtDelete, ivTiedCardScan, topBar, tvTied, viewVertical);
    }
    // Reached only through break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
