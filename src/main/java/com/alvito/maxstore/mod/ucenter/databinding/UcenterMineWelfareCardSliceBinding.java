/*
 * Binds the welfare-card list layout, which holds both the list, in a SwipeRecyclerView inside a
 * SmartRefreshLayout, and an inline empty container with its own text and bind-card button.
 * Callers inflate through either overload or call bind on an existing view. bind resolves the
 * seven children in a fixed order and either throws, naming the first absent id, or builds an
 * instance whose fields are all non-null. The empty-state ids here are the same R.id constants
 * used by the empty-layout binding. Because each binding searches only under its own root, each
 * one gets its own copies of those views.
 */
package com.alvito.maxstore.mod.ucenter.databinding;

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

import com.alvito.maxstore.lib.widget.recyclerview.SwipeRecyclerView;
import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UcenterMineWelfareCardSliceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SwipeRecyclerView rv;

  @NonNull
  public final EasyTextView tvBindCard;

  @NonNull
  public final EasyTextView tvEmptyBindCard;

  @NonNull
  public final TextView tvEmptyText;

  private UcenterMineWelfareCardSliceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull LinearLayout emptyContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SwipeRecyclerView rv,
      @NonNull EasyTextView tvBindCard, @NonNull EasyTextView tvEmptyBindCard,
      @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.emptyContainer = emptyContainer;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvBindCard = tvBindCard;
    this.tvEmptyBindCard = tvEmptyBindCard;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterMineWelfareCardSliceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterMineWelfareCardSliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens in the next step, so the parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ucenter_mine_welfare_card_slice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterMineWelfareCardSliceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The check order is bottom_container, empty_container, refresh_layout, rv, tv_bind_card,
    // tv_empty_bind_card, tv_empty_text; a break leaves id at the first one that failed.
    missingId: {
      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      // The view with id rv must be a SwipeRecyclerView here. The generic lookup returns it as the
      // assigned type, so a plain RecyclerView with this id would fail with a ClassCastException,
      // not a null.
      SwipeRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_bind_card;
      EasyTextView tvBindCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBindCard == null) {
        break missingId;
      }

      id = R.id.tv_empty_bind_card;
      EasyTextView tvEmptyBindCard = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyBindCard == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws ClassCastException.
      return new UcenterMineWelfareCardSliceBinding((RelativeLayout) rootView, bottomContainer,
          emptyContainer, refreshLayout, rv, tvBindCard, tvEmptyBindCard, tvEmptyText);
    }
    // The text names the first id that was not found. For example, if only empty_container is
    // absent, the message ends in a name of the form package:id/empty_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
