/*
 * Binds the card-number layout: a LinearLayout root with five required children, namely two
 * XEditText fields, an inner LinearLayout, an XTopToolBar and an EasyTextView. Both inflate
 * methods funnel into bind, which looks each child up in order. bind either returns a fully
 * populated binding or throws, naming the first missing id.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.login.R;
import com.github.easyview.EasyTextView;
import com.xw.repo.XEditText;

public final class LoginTiedCardWithNumberActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText etCardNumber;

  @NonNull
  public final XEditText etCardPwd;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final XTopToolBar topBar;

  @NonNull
  public final EasyTextView tvTied;

  private LoginTiedCardWithNumberActivityBinding(@NonNull LinearLayout rootView,
      @NonNull XEditText etCardNumber, @NonNull XEditText etCardPwd,
      @NonNull LinearLayout llScan, @NonNull XTopToolBar topBar, @NonNull EasyTextView tvTied) {
    this.rootView = rootView;
    this.etCardNumber = etCardNumber;
    this.etCardPwd = etCardPwd;
    this.llScan = llScan;
    this.topBar = topBar;
    this.tvTied = tvTied;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTiedCardWithNumberActivityBinding inflate(LayoutInflater inflater) {
    // Same as passing a null parent and false, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTiedCardWithNumberActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the explicit addView does so when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.login_tied_card_with_number_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTiedCardWithNumberActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The five lookups each set id first. For example, if et_card_number and et_card_pwd are
    // present but ll_scan is absent, control breaks with id equal to R.id.ll_scan, and top_bar and
    // tv_tied are not searched.
    missingId: {
      id = R.id.et_card_number;
      XEditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_card_pwd;
      XEditText etCardPwd = ViewBindings.findChildViewById(rootView, id);
      if (etCardPwd == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      // llScan is a LinearLayout nested under the root LinearLayout; the lookup searches the tree
      // beneath rootView for it.
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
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

      // The cast requires the layout's root to be a LinearLayout.
      return new LoginTiedCardWithNumberActivityBinding((LinearLayout) rootView, etCardNumber,
          etCardPwd, llScan, topBar, tvTied);
    }
    // Reached only on break; the message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
