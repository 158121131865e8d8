/*
 * Wraps the no-company callback layout, whose root ConstraintLayout doubles as the emptyView
 * field, plus one required child named icon. Instances come only from bind, which the inflate
 * methods call after creating the view tree.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.login.R;

public final class LoginNoCompanyCallbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final View icon;

  private LoginNoCompanyCallbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyView, @NonNull View icon) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNoCompanyCallbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNoCompanyCallbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView attaches the root at most once; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_no_company_callback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNoCompanyCallbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // emptyView is the root itself, so it needs no lookup and cannot be missing; it and getRoot
      // return the same object. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout emptyView = (ConstraintLayout) rootView;

      id = R.id.icon;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new LoginNoCompanyCallbackBinding((ConstraintLayout) rootView, emptyView, icon);
    }
    // Only icon can be missing, so id here always equals R.id.icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
