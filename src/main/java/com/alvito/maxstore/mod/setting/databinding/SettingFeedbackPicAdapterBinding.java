/*
 * Binds one picture cell of the feedback image list, R.layout.setting_feedback_pic_adapter, to its
 * image view and a second image view. inflate builds the cell and passes its root to bind, which
 * finds both children by id and returns the binding. A missing child makes bind throw
 * NullPointerException with that view's resource name, so both fields are always non-null.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.setting.R;

public final class SettingFeedbackPicAdapterBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the cell layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLess;

  private SettingFeedbackPicAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImage, @NonNull ImageView ivLess) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLess = ivLess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFeedbackPicAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFeedbackPicAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the cell layout params from parent while
    // keeping the cell root as the return value. Adding to parent happens below only when asked
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_feedback_pic_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFeedbackPicAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id set to that view; iv_image is checked first, so it is the
    // one named if both are absent.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_less;
      ImageView ivLess = ViewBindings.findChildViewById(rootView, id);
      if (ivLess == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed; a wrong root type gives ClassCastException
      // instead of the missing-view error.
      return new SettingFeedbackPicAdapterBinding((RelativeLayout) rootView, ivImage, ivLess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
