/*
 * Binds the user-center web fragment layout. Its root is a SmartRefreshLayout that also serves as
 * the refreshLayout field, and under it are a web view, a progress bar and a not-logged-in panel
 * with a login button. inflate loads the layout and passes it to bind. bind looks up the four
 * child ids in order and throws on the first one missing, and it takes refreshLayout straight from
 * the root.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.webview.widget.DFWebView;
import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyTextView;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UcenterWebFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout llUnLogin;

  @NonNull
  public final MagicProgressBar progress;

  /**
   * This is the same object that getRoot returns; bind never looks it up by id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EasyTextView tvLogin;

  @NonNull
  public final DFWebView webView;

  private UcenterWebFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout llUnLogin, @NonNull MagicProgressBar progress,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull EasyTextView tvLogin,
      @NonNull DFWebView webView) {
    this.rootView = rootView;
    this.llUnLogin = llUnLogin;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
    this.tvLogin = tvLogin;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below, so the parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ucenter_web_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterWebFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // A break leaves id at the first of ll_un_login, progress, tv_login, web_view that could not
    // be found.
    missingId: {
      id = R.id.ll_un_login;
      LinearLayout llUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (llUnLogin == null) {
        break missingId;
      }

      id = R.id.progress;
      MagicProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root's own id cannot be found that
      // way; the root is cast instead, with no null check. A root of any other type throws
      // ClassCastException here.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_login;
      EasyTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.web_view;
      DFWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is passed both as the root and through refreshLayout, so the two fields refer to
      // one view.
      return new UcenterWebFragmentBinding((SmartRefreshLayout) rootView, llUnLogin, progress,
          refreshLayout, tvLogin, webView);
    }
    // Reached only by a break, so the resource name describes the child that was missing, for
    // example a name of the form package:id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
