/*
 * Binds a layout that exposes no child views, only its LinearLayout root. bind therefore does no
 * id lookups and only checks and casts the root.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvito.maxstore.mod.setting.R;

public final class SettingCompanyInfoListEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingCompanyInfoListEmptyLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCompanyInfoListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCompanyInfoListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params, and the root is added to it separately. A true
    // attachToParent needs that parent to be non-null.
    View root = inflater.inflate(R.layout.setting_company_info_list_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCompanyInfoListEmptyLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root is checked at run time and rejected with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new SettingCompanyInfoListEmptyLayoutBinding((LinearLayout) rootView);
  }
}
