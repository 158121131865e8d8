/*
 * Binds a popup layout rooted at an EasyLinearLayout to its dismiss icon and its RecyclerView, so
 * callers reach both without searching the tree. Inflation goes through the three-argument
 * inflate, which always passes the root on to bind. bind resolves the two children in order and
 * either returns a binding holding all three views or throws naming the first missing id.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyLinearLayout;

public final class MainMallKingKongExtendPopupBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDismiss;

  @NonNull
  public final RecyclerView rv;

  private MainMallKingKongExtendPopupBinding(@NonNull EasyLinearLayout rootView,
      @NonNull AppCompatImageView ivDismiss, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.rv = rv;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMallKingKongExtendPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMallKingKongExtendPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters here; attaching is a separate step done
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_mall_king_kong_extend_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMallKingKongExtendPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.iv_dismiss;
      AppCompatImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      // Reached only once iv_dismiss was found. If rv is missing, id still holds R.id.rv when the
      // block is left, so the error names rv.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new MainMallKingKongExtendPopupBinding((EasyLinearLayout) rootView, ivDismiss, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
