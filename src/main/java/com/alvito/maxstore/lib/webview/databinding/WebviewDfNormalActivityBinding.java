/*
 * Binds the main web page layout, whose LinearLayout root holds a top bar with back, finish and
 * menu icons and a title, plus a progress bar and a DFWebView. inflate inflates the layout with
 * the parent supplying layout params, optionally attaches it, then calls bind. bind resolves seven
 * required children in a fixed order and builds the binding only when all are found; otherwise it
 * throws a NullPointerException naming the first missing id. A returned binding therefore never
 * exposes a null view.
 */
package com.alvito.maxstore.lib.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.webview.R;
import com.alvito.maxstore.lib.webview.widget.DFWebView;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

public final class WebviewDfNormalActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFinish;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final MagicProgressBar progress;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DFWebView webView;

  private WebviewDfNormalActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivFinish,
      @NonNull AppCompatImageView ivMenu, @NonNull MagicProgressBar progress,
      @NonNull RelativeLayout topBar, @NonNull TextView tvTitle, @NonNull DFWebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFinish = ivFinish;
    this.ivMenu = ivMenu;
    this.progress = progress;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewDfNormalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the caller places the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewDfNormalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here is the layout root, not the parent, because attaching is deferred to
    // the addView below.
    View root = inflater.inflate(R.layout.webview_df_normal_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewDfNormalActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are looked up in the order iv_back, iv_finish, iv_menu, progress, top_bar, tv_title,
    // web_view. If several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      AppCompatImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.progress;
      MagicProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The lookup's generic result is assigned to a DFWebView, so a view with this id of a
      // different class throws ClassCastException on this line.
      id = R.id.web_view;
      DFWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must be a LinearLayout for this
      // cast to succeed.
      return new WebviewDfNormalActivityBinding((LinearLayout) rootView, ivBack, ivFinish, ivMenu,
          progress, topBar, tvTitle, webView);
    }
    // id still holds the id whose lookup returned null. For example, if top_bar is missing, the
    // message names top_bar even when tv_title is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
