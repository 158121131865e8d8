/*
 * Wraps one inflated item layout whose root is an EasyLinearLayout and holds eleven of its child
 * views as final fields, so callers can reach them without repeated lookups. Both inflate
 * overloads end in bind. bind resolves every id in a fixed order and either builds the instance or
 * throws, naming the first id it could not find. All references are final, so an instance stays
 * tied to the one view tree it was bound to.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class SettingCompanyInfoItemBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EasyTextView easyTvCardName;

  @NonNull
  public final LinearLayout llCardBalance;

  @NonNull
  public final LinearLayout llCardNum;

  @NonNull
  public final RelativeLayout llSubCardBalance;

  @NonNull
  public final TextView tvCardBalanceTitle;

  @NonNull
  public final TextView tvCardBalanceValue;

  @NonNull
  public final TextView tvCardNumTitle;

  @NonNull
  public final TextView tvCardNumValue;

  @NonNull
  public final TextView tvSubCardBalanceTitle;

  @NonNull
  public final TextView tvSubCardBalanceValue;

  @NonNull
  public final TextView tvSubCardUnit;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree.
   */
  private SettingCompanyInfoItemBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView easyTvCardName, @NonNull LinearLayout llCardBalance,
      @NonNull LinearLayout llCardNum, @NonNull RelativeLayout llSubCardBalance,
      @NonNull TextView tvCardBalanceTitle, @NonNull TextView tvCardBalanceValue,
      @NonNull TextView tvCardNumTitle, @NonNull TextView tvCardNumValue,
      @NonNull TextView tvSubCardBalanceTitle, @NonNull TextView tvSubCardBalanceValue,
      @NonNull TextView tvSubCardUnit) {
    this.rootView = rootView;
    this.easyTvCardName = easyTvCardName;
    this.llCardBalance = llCardBalance;
    this.llCardNum = llCardNum;
    this.llSubCardBalance = llSubCardBalance;
    this.tvCardBalanceTitle = tvCardBalanceTitle;
    this.tvCardBalanceValue = tvCardBalanceValue;
    this.tvCardNumTitle = tvCardNumTitle;
    this.tvCardNumValue = tvCardNumValue;
    this.tvSubCardBalanceTitle = tvSubCardBalanceTitle;
    this.tvSubCardBalanceValue = tvSubCardBalanceValue;
    this.tvSubCardUnit = tvSubCardUnit;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCompanyInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and its layout_ attributes
    // give it no layout params until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCompanyInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent only supplies layout
    // params, and the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.setting_company_info_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCompanyInfoItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id that failed.
    int id;
    // Any lookup that returns null breaks out of this block to the throw below, and reaching the
    // return means all eleven views were found. Lookups run in declaration order, so only the
    // first missing id is reported. For example, if both ll_card_num and tv_sub_card_unit are
    // absent, the message names ll_card_num.
    missingId: {
      id = R.id.easy_tv_card_name;
      EasyTextView easyTvCardName = ViewBindings.findChildViewById(rootView, id);
      if (easyTvCardName == null) {
        break missingId;
      }

      id = R.id.ll_card_balance;
      LinearLayout llCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (llCardBalance == null) {
        break missingId;
      }

      id = R.id.ll_card_num;
      LinearLayout llCardNum = ViewBindings.findChildViewById(rootView, id);
      if (llCardNum == null) {
        break missingId;
      }

      id = R.id.ll_sub_card_balance;
      RelativeLayout llSubCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (llSubCardBalance == null) {
        break missingId;
      }

      id = R.id.tv_card_balance_title;
      TextView tvCardBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_balance_value;
      TextView tvCardBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_card_num_title;
      TextView tvCardNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_num_value;
      TextView tvCardNumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumValue == null) {
        break missingId;
      }

      id = R.id.tv_sub_card_balance_title;
      TextView tvSubCardBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCardBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_card_balance_value;
      TextView tvSubCardBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCardBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_sub_card_unit;
      TextView tvSubCardUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCardUnit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an EasyLinearLayout, so bind only
      // accepts a root of that type.
      return new SettingCompanyInfoItemBinding((EasyLinearLayout) rootView, easyTvCardName,
          llCardBalance, llCardNum, llSubCardBalance, tvCardBalanceTitle, tvCardBalanceValue,
          tvCardNumTitle, tvCardNumValue, tvSubCardBalanceTitle, tvSubCardBalanceValue,
          tvSubCardUnit);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/tv_card_num_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
