/*
 * Binds the login_choose_company_activity layout: a LinearLayout root with a toolbar, a search
 * field with its icons, a count text, a SmartRefreshLayout around a RecyclerView, a cancel text
 * and an included no-content layout. bind resolves the children in order; the included layout is
 * found as a plain View and then handed to LoginNoCompanyCallbackBinding.bind, so the field holds
 * that nested binding rather than a view. Construction happens only after every lookup returns
 * non-null.
 */
package com.alvito.maxstore.mod.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.widget.toolbar.XTopToolBar;
import com.alvito.maxstore.mod.login.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LoginChooseCompanyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyNum;

  @NonNull
  public final EditText etSearch;

  /**
   * Declared as a plain View, so callers get only View methods on it without casting.
   */
  @NonNull
  public final View ivDelete;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A nested binding object for the included layout; its root view is reached through
   * noContent.getRoot().
   */
  @NonNull
  public final LoginNoCompanyCallbackBinding noContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAttentionView;

  @NonNull
  public final XTopToolBar toolbar;

  @NonNull
  public final TextView tvCancel;

  private LoginChooseCompanyActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView companyNum, @NonNull EditText etSearch, @NonNull View ivDelete,
      @NonNull ImageView ivSearch, @NonNull LoginNoCompanyCallbackBinding noContent,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvAttentionView,
      @NonNull XTopToolBar toolbar, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.companyNum = companyNum;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.noContent = noContent;
    this.refreshLayout = refreshLayout;
    this.rvAttentionView = rvAttentionView;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginChooseCompanyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginChooseCompanyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_choose_company_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginChooseCompanyActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups go in alphabetical order of field names, which fixes which missing view is
      // reported when several are absent.
      id = R.id.company_num;
      TextView companyNum = ViewBindings.findChildViewById(rootView, id);
      if (companyNum == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      View ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.no_content;
      View noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }
      // The nested bind runs as soon as the included root is found, before refreshLayout and the
      // later views are checked, so any failure from it happens before the remaining lookups.
      LoginNoCompanyCallbackBinding binding_noContent = LoginNoCompanyCallbackBinding.bind(noContent);

      // This id is camelCase, unlike the snake_case ids around it, so the layout must declare it
      // exactly as refreshLayout.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_attention_view;
      RecyclerView rvAttentionView = ViewBindings.findChildViewById(rootView, id);
      if (rvAttentionView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XTopToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // binding_noContent, not the raw noContent view, goes into the constructor; the root cast
      // requires the layout root to be a LinearLayout.
      return new LoginChooseCompanyActivityBinding((LinearLayout) rootView, companyNum, etSearch,
          ivDelete, ivSearch, binding_noContent, refreshLayout, rvAttentionView, toolbar, tvCancel);
    }
    // Reached only via break, with id holding the first absent child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
