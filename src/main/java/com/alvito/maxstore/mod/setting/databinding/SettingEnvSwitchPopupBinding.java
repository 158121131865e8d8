/*
 * Binds the environment-choice popup layout, R.layout.setting_env_switch_popup, to four text
 * views. inflate creates the tree and passes its root to bind, which finds each child by id and
 * builds the instance through the private constructor. bind throws NullPointerException naming the
 * first missing id, so every field of a returned binding is non-null.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class SettingEnvSwitchPopupBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView tvDev;

  @NonNull
  public final EasyTextView tvRelease;

  @NonNull
  public final EasyTextView tvStage;

  @NonNull
  public final EasyTextView tvTest;

  private SettingEnvSwitchPopupBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView tvDev, @NonNull EasyTextView tvRelease, @NonNull EasyTextView tvStage,
      @NonNull EasyTextView tvTest) {
    this.rootView = rootView;
    this.tvDev = tvDev;
    this.tvRelease = tvRelease;
    this.tvStage = tvStage;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingEnvSwitchPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingEnvSwitchPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent; the root is added to
    // parent by hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_env_switch_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingEnvSwitchPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id set to the view that was missing; the
    // return inside is reached only when all four are found.
    missingId: {
      // Lookup order decides which id is reported: with tv_dev and tv_test both absent, the error
      // names tv_dev.
      id = R.id.tv_dev;
      EasyTextView tvDev = ViewBindings.findChildViewById(rootView, id);
      if (tvDev == null) {
        break missingId;
      }

      id = R.id.tv_release;
      EasyTextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      EasyTextView tvStage = ViewBindings.findChildViewById(rootView, id);
      if (tvStage == null) {
        break missingId;
      }

      id = R.id.tv_test;
      EasyTextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The cast happens after the lookups, so a root of the wrong type surfaces as
      // ClassCastException, not as the missing-view message.
      return new SettingEnvSwitchPopupBinding((EasyLinearLayout) rootView, tvDev, tvRelease,
          tvStage, tvTest);
    }
    // The id is converted to its package:id/entry resource name only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
