/*
 * Binds one row layout, R.layout.setting_company_info_delegate, whose root is an
 * EasyRelativeLayout, to seven child views, including a nested RecyclerView and one plain View.
 * Either inflate overload builds the row and calls bind, and bind alone can wrap a row that
 * already exists. bind resolves every child by ID before the private constructor runs, so an
 * instance holds only non-null views. A missing child causes a NullPointerException naming its ID.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyRelativeLayout;

public final class SettingCompanyInfoDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final EasyLinearLayout easyLlCompanyInfoItem;

  @NonNull
  public final AppCompatImageView ivCompany;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RecyclerView rvCardNum;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * Declared as plain View, so any view class with the ID view_line satisfies the lookup without a
   * narrower cast.
   */
  @NonNull
  public final View viewLine;

  private SettingCompanyInfoDelegateBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull EasyLinearLayout easyLlCompanyInfoItem, @NonNull AppCompatImageView ivCompany,
      @NonNull ImageView ivSelect, @NonNull RecyclerView rvCardNum, @NonNull TextView tvCardNum,
      @NonNull TextView tvCompanyName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.easyLlCompanyInfoItem = easyLlCompanyInfoItem;
    this.ivCompany = ivCompany;
    this.ivSelect = ivSelect;
    this.rvCardNum = rvCardNum;
    this.tvCardNum = tvCardNum;
    this.tvCompanyName = tvCompanyName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCompanyInfoDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCompanyInfoDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the row's layout params fit it, but attachToRoot is false so that bind
    // gets the row root; attaching is left to the caller unless attachToParent is true.
    View root = inflater.inflate(R.layout.setting_company_info_delegate, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCompanyInfoDelegateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    // For example, if iv_select is absent, easy_ll_company_info_item and iv_company are found, id
    // becomes R.id.iv_select, and the four later lookups are skipped.
    missingId: {
      id = R.id.easy_ll_company_info_item;
      EasyLinearLayout easyLlCompanyInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (easyLlCompanyInfoItem == null) {
        break missingId;
      }

      id = R.id.iv_company;
      // findChildViewById returns its result cast to the declared type, so a view with this ID but
      // another class throws ClassCastException at this assignment.
      AppCompatImageView ivCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rv_card_num;
      RecyclerView rvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (rvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not an EasyRelativeLayout.
      return new SettingCompanyInfoDelegateBinding((EasyRelativeLayout) rootView,
          easyLlCompanyInfoItem, ivCompany, ivSelect, rvCardNum, tvCardNum, tvCompanyName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
