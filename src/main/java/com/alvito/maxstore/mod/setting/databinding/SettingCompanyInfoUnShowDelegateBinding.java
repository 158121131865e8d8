/*
 * Binds a layout whose EasyRelativeLayout root is itself one of the exposed views, plus an image
 * view and a text view found among its children. bind casts the root first, then looks up the two
 * child ids in order. It either builds the instance or throws, naming the first id not found.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyRelativeLayout;

public final class SettingCompanyInfoUnShowDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root itself here instead of
   * searching for it.
   */
  @NonNull
  public final EasyRelativeLayout easyRlCompanyInfoItem;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final TextView tvTitle;

  private SettingCompanyInfoUnShowDelegateBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull EasyRelativeLayout easyRlCompanyInfoItem, @NonNull AppCompatImageView ivSelect,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.easyRlCompanyInfoItem = easyRlCompanyInfoItem;
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCompanyInfoUnShowDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCompanyInfoUnShowDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind gets the inflated root. A true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.setting_company_info_un_show_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCompanyInfoUnShowDelegateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by casting instead of a child lookup. A root of another type fails here
      // with ClassCastException before any id is checked.
      EasyRelativeLayout easyRlCompanyInfoItem = (EasyRelativeLayout) rootView;

      // id is first set here, so the error path can only report iv_select or tv_title. If both are
      // missing, iv_select is named because it is checked first.
      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SettingCompanyInfoUnShowDelegateBinding((EasyRelativeLayout) rootView,
          easyRlCompanyInfoItem, ivSelect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
