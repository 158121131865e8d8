/*
 * Binds a chooser popup whose EasyLinearLayout root holds three EasyTextView entries: tvCamara,
 * tvCancel and tvPhotos. inflate inflates the layout, attaches it to the parent only on request,
 * and passes the root to bind. bind checks the three children one by one and either returns a
 * complete binding or throws with the resource name of the first one absent.
 */
package com.alvito.maxstore.lib.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.webview.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class WebviewFileTypeChoosePopupBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView tvCamara;

  @NonNull
  public final EasyTextView tvCancel;

  @NonNull
  public final EasyTextView tvPhotos;

  private WebviewFileTypeChoosePopupBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView tvCamara, @NonNull EasyTextView tvCancel,
      @NonNull EasyTextView tvPhotos) {
    this.rootView = rootView;
    this.tvCamara = tvCamara;
    this.tvCancel = tvCancel;
    this.tvPhotos = tvPhotos;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewFileTypeChoosePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewFileTypeChoosePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding manually keeps the returned view as the popup
    // root. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.webview_file_type_choose_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewFileTypeChoosePopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checked in the order tv_camara, tv_cancel, tv_photos; any null stops the search at once
      // and leaves id pointing at that view.
      id = R.id.tv_camara;
      EasyTextView tvCamara = ViewBindings.findChildViewById(rootView, id);
      if (tvCamara == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      EasyTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_photos;
      EasyTextView tvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotos == null) {
        break missingId;
      }

      // The root must be an EasyLinearLayout, otherwise this cast throws ClassCastException after
      // all three lookups succeeded.
      return new WebviewFileTypeChoosePopupBinding((EasyLinearLayout) rootView, tvCamara, tvCancel,
          tvPhotos);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view, for example package:id/tv_photos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
