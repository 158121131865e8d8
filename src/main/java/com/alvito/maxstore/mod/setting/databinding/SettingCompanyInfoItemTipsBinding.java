/*
 * Binds a layout with an EasyLinearLayout root and a single required text view. inflate builds the
 * tree, and bind looks up that one child, throwing if it is absent.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.setting.R;
import com.github.easyview.EasyLinearLayout;

public final class SettingCompanyInfoItemTipsBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final TextView tvCardSum;

  private SettingCompanyInfoItemTipsBinding(@NonNull EasyLinearLayout rootView,
      @NonNull TextView tvCardSum) {
    this.rootView = rootView;
    this.tvCardSum = tvCardSum;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCompanyInfoItemTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCompanyInfoItemTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the inflated root rather than the parent. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.setting_company_info_item_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCompanyInfoItemTipsBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, reaching the return means tv_card_sum was found. Otherwise id still
    // holds it, and the message below names it.
    missingId: {
      id = R.id.tv_card_sum;
      TextView tvCardSum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSum == null) {
        break missingId;
      }

      return new SettingCompanyInfoItemTipsBinding((EasyLinearLayout) rootView, tvCardSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
