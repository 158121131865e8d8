/*
 * Binds the company info screen: a LinearLayout root with a RecyclerView, a StateLayout, an
 * XTopToolBar and two TextViews. inflate builds the tree from
 * R.layout.setting_company_info_activity. bind then resolves each child by ID and passes them to
 * the private constructor, so each field is set once and is never null.
 */
package com.alvito.maxstore.mod.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.setting.R;
import com.drake.statelayout.StateLayout;

public final class SettingCompanyInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * The toolbar here is bound from R.id.top_bar, unlike the other screens in this package, which
   * use R.id.toolbar.
   */
  @NonNull
  public final XTopToolBar topBar;

  @NonNull
  public final TextView tvCompanyCount;

  @NonNull
  public final TextView tvCompanyInfoTips;

  private SettingCompanyInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rv, @NonNull StateLayout stateLayout, @NonNull XTopToolBar topBar,
      @NonNull TextView tvCompanyCount, @NonNull TextView tvCompanyInfoTips) {
    this.rootView = rootView;
    this.rv = rv;
    this.stateLayout = stateLayout;
    this.topBar = topBar;
    this.tvCompanyCount = tvCompanyCount;
    this.tvCompanyInfoTips = tvCompanyInfoTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCompanyInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCompanyInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit parent while
    // still returning the root itself for bind.
    View root = inflater.inflate(R.layout.setting_company_info_activity, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCompanyInfoActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    // rv is checked first; if it and tv_company_count are both missing, only rv is reported,
    // because the first break ends the block.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      XTopToolBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_company_count;
      TextView tvCompanyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyCount == null) {
        break missingId;
      }

      id = R.id.tv_company_info_tips;
      TextView tvCompanyInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyInfoTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new SettingCompanyInfoActivityBinding((LinearLayout) rootView, rv, stateLayout, topBar,
          tvCompanyCount, tvCompanyInfoTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
