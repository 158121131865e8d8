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

/**
 * Wraps an inflated item layout with an EasyLinearLayout root and exposes eleven child views as
 * final fields. These are the same eleven ids SettingCompanyInfoItemBinding resolves, but they are
 * read from the setting_company_single_info_item layout. Both inflate overloads end in bind, which
 * finds every view in a fixed order or throws naming the first id it could not find.
 */
public final class SettingCompanySingleInfoItemBinding implements ViewBinding {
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
   * Private, so every instance comes from bind with all eleven views already found.
   */
  private SettingCompanySingleInfoItemBinding(@NonNull EasyLinearLayout rootView,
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
  public static SettingCompanySingleInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root whose layout_ attributes produce no layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCompanySingleInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached in every case, and the parent only supplies layout params.
    // Attaching happens separately below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.setting_company_single_info_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCompanySingleInfoItemBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when the block is left early it names the view that was
    // not found.
    int id;
    // A null from any lookup jumps past the return to the throw. Because ids are checked top to
    // bottom, the error names only the earliest missing one. For example, with
    // tv_card_balance_value and tv_sub_card_unit both absent, the message names
    // tv_card_balance_value.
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

      // Casting the root throws ClassCastException unless it is an EasyLinearLayout.
      return new SettingCompanySingleInfoItemBinding((EasyLinearLayout) rootView, easyTvCardName,
          llCardBalance, llCardNum, llSubCardBalance, tvCardBalanceTitle, tvCardBalanceValue,
          tvCardNumTitle, tvCardNumValue, tvSubCardBalanceTitle, tvSubCardBalanceValue,
          tvSubCardUnit);
    }
    // Converts the int id into its package:type/entry name, for example
    // "<package>:id/tv_sub_card_unit", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
