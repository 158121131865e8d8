/*
 * Binds one menu entry layout: a LinearLayout root with an EasyImageView icon, a TextView label
 * and an EasyTextView cart count. inflate inflates with the parent supplying layout params and
 * defers attaching to addView, then calls bind. bind finds the three children in order and returns
 * a binding with all of them set, or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.alvito.maxstore.lib.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.webview.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyTextView;

public final class WebviewItemMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyImageView ivMenu;

  @NonNull
  public final EasyTextView tvCartCount;

  @NonNull
  public final TextView tvMenu;

  private WebviewItemMenuBinding(@NonNull LinearLayout rootView, @NonNull EasyImageView ivMenu,
      @NonNull EasyTextView tvCartCount, @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.tvCartCount = tvCartCount;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the entry get layout params matching that parent, while false keeps the
    // returned view as the entry root. Attaching, when requested, happens just below.
    View root = inflater.inflate(R.layout.webview_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewItemMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order is iv_menu, tv_cartCount, tv_menu. id is overwritten before each step, so it
      // names the failing view when the block is left by break.
      id = R.id.iv_menu;
      EasyImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tv_cartCount;
      EasyTextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root must be a LinearLayout for the
      // cast.
      return new WebviewItemMenuBinding((LinearLayout) rootView, ivMenu, tvCartCount, tvMenu);
    }
    // Builds the error text from the resource name of the missing id, for example
    // package:id/tv_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
