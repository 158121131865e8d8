/*
 * Binds the views of the ucenter_zx_order_info_delegate layout: an EasyLinearLayout root holding
 * RelativeLayouts rlOrder and rlOrderTitle, a LinearLayout llAllOrder, TextViews tvAllOrder and
 * tvOrderText, and a RecyclerView. inflate builds the layout, optionally adds it to a parent, then
 * calls bind. bind resolves the six child IDs in a fixed order and either returns a binding of
 * them with the root or throws, naming the first one absent. The binding keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.ucenter.R;
import com.github.easyview.EasyLinearLayout;

public final class UcenterZxOrderInfoDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final LinearLayout llAllOrder;

  @NonNull
  public final RelativeLayout rlOrder;

  @NonNull
  public final RelativeLayout rlOrderTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAllOrder;

  @NonNull
  public final TextView tvOrderText;

  private UcenterZxOrderInfoDelegateBinding(@NonNull EasyLinearLayout rootView,
      @NonNull LinearLayout llAllOrder, @NonNull RelativeLayout rlOrder,
      @NonNull RelativeLayout rlOrderTitle, @NonNull RecyclerView rv,
      @NonNull TextView tvAllOrder, @NonNull TextView tvOrderText) {
    this.rootView = rootView;
    this.llAllOrder = llAllOrder;
    this.rlOrder = rlOrder;
    this.rlOrderTitle = rlOrderTitle;
    this.rv = rv;
    this.tvAllOrder = tvAllOrder;
    this.tvOrderText = tvOrderText;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcenterZxOrderInfoDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcenterZxOrderInfoDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the root; the manual
    // addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.ucenter_zx_order_info_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcenterZxOrderInfoDelegateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ll_all_order, rl_order, rl_order_title, rv, tv_all_order,
    // tv_order_text, each setting id first; for example, if rv is absent, the two TextView lookups
    // are skipped and id stays rv.
    missingId: {
      id = R.id.ll_all_order;
      LinearLayout llAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (llAllOrder == null) {
        break missingId;
      }

      id = R.id.rl_order;
      RelativeLayout rlOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlOrder == null) {
        break missingId;
      }

      id = R.id.rl_order_title;
      RelativeLayout rlOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_all_order;
      TextView tvAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOrder == null) {
        break missingId;
      }

      id = R.id.tv_order_text;
      TextView tvOrderText = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderText == null) {
        break missingId;
      }

      // The root cast comes after all lookups succeed, so a root that is not an EasyLinearLayout,
      // even with every child present, raises ClassCastException.
      return new UcenterZxOrderInfoDelegateBinding((EasyLinearLayout) rootView, llAllOrder, rlOrder,
          rlOrderTitle, rv, tvAllOrder, tvOrderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the stored numeric ID into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
