/*
 * Binds the views of the ucenter_zx_funtions_delegate layout: an EasyLinearLayout root holding a
 * RecyclerView and a RelativeLayout, plus two plain Views, scrollBarBg and scrollPro. inflate
 * creates the layout, optionally attaches it to a parent, and delegates to bind. bind resolves the
 * four children by ID in a fixed order before building the binding, which then only hands out
 * these references.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyLinearLayout;

public final class UcenterZxFuntionsDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSrollBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View scrollBarBg;

  @NonNull
  public final View scrollPro;

  private UcenterZxFuntionsDelegateBinding(@NonNull EasyLinearLayout rootView,
      @NonNull RelativeLayout rlSrollBar, @NonNull RecyclerView rv, @NonNull View scrollBarBg,
      @NonNull View scrollPro) {
    this.rootView = rootView;
    this.rlSrollBar = rlSrollBar;
    this.rv = rv;
    this.scrollBarBg = scrollBarBg;
    this.scrollPro = scrollPro;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterZxFuntionsDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterZxFuntionsDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the new root rather than the parent;
    // attachment is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ucenter_zx_funtions_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterZxFuntionsDelegateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id naming the first
    // absent view; for example, if rv is found but scroll_bar_bg is not, the scroll_pro lookup
    // never runs and the error names scroll_bar_bg.
    missingId: {
      id = R.id.rl_sroll_bar;
      RelativeLayout rlSrollBar = ViewBindings.findChildViewById(rootView, id);
      if (rlSrollBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scroll_bar_bg;
      View scrollBarBg = ViewBindings.findChildViewById(rootView, id);
      if (scrollBarBg == null) {
        break missingId;
      }

      id = R.id.scroll_pro;
      View scrollPro = ViewBindings.findChildViewById(rootView, id);
      if (scrollPro == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of another type raises
      // ClassCastException rather than the missing-view error.
      return new UcenterZxFuntionsDelegateBinding((EasyLinearLayout) rootView, rlSrollBar, rv,
          scrollBarBg, scrollPro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
