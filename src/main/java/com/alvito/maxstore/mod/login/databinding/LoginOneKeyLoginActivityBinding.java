/*
 * Wraps the one-key-login layout, whose only bound view is its root ConstraintLayout, exposed both
 * through getRoot and as viewGroup. bind performs no child lookups, so it fails only on a null
 * root or a root of another type.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.mod.login.R;

public final class LoginOneKeyLoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout viewGroup;

  private LoginOneKeyLoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout viewGroup) {
    this.rootView = rootView;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOneKeyLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOneKeyLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_one_key_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOneKeyLoginActivityBinding bind(@NonNull View rootView) {
    // Checks for null explicitly so the failure is a NullPointerException with the message
    // rootView, raised before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewGroup and rootView are the same object; the cast throws ClassCastException if the root
    // is not a ConstraintLayout.
    ConstraintLayout viewGroup = (ConstraintLayout) rootView;

    return new LoginOneKeyLoginActivityBinding((ConstraintLayout) rootView, viewGroup);
  }
}
