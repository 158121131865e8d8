/*
 * Binds a two-button popup whose LinearLayout root holds the EasyTextViews tvCancel and
 * tvDownload. inflate inflates the layout, optionally adds it to a parent, and passes the root to
 * bind. bind returns a binding only when both buttons are present, and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package com.alvito.maxstore.lib.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.webview.R;
import com.github.easyview.EasyTextView;

public final class WebviewPopupImageDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyTextView tvCancel;

  @NonNull
  public final EasyTextView tvDownload;

  private WebviewPopupImageDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull EasyTextView tvCancel, @NonNull EasyTextView tvDownload) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewPopupImageDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewPopupImageDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params at this point. The root is returned to this
    // method and added below only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.webview_popup_image_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewPopupImageDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // tv_cancel is checked before tv_download, so if both are missing the error reports
      // tv_cancel.
      id = R.id.tv_cancel;
      EasyTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_download;
      EasyTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // Both buttons were found; the cast requires the root to be a LinearLayout, or
      // ClassCastException is thrown.
      return new WebviewPopupImageDownloadBinding((LinearLayout) rootView, tvCancel, tvDownload);
    }
    // id still holds the last id tried, and its resource name, such as package:id/tv_download, is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
