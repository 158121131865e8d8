/*
 * Binds the mall_kingkong_delegate_adapter tree: an EasyLinearLayout root, a KingKongIndicator and
 * two RecyclerViews, rvFirst and rvSecond. inflate builds the tree and passes it to bind, which
 * checks indicator_View, rv_first and rv_second in that order and throws, naming the first one
 * absent. Only when all three are found does bind call the private constructor, so the fields are
 * never null.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.alvito.maxstore.mod.mall.view.KingKongIndicator;
import com.github.easyview.EasyLinearLayout;

public final class MallKingkongDelegateAdapterBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final KingKongIndicator indicatorView;

  @NonNull
  public final RecyclerView rvFirst;

  @NonNull
  public final RecyclerView rvSecond;

  private MallKingkongDelegateAdapterBinding(@NonNull EasyLinearLayout rootView,
      @NonNull KingKongIndicator indicatorView, @NonNull RecyclerView rvFirst,
      @NonNull RecyclerView rvSecond) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.rvFirst = rvFirst;
    this.rvSecond = rvSecond;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallKingkongDelegateAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallKingkongDelegateAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here; attaching waits for the check
    // below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_kingkong_delegate_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallKingkongDelegateAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.indicator_View;
      // A view with this id that is not a KingKongIndicator fails with ClassCastException on this
      // assignment, not with the missing-view exception.
      KingKongIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.rv_first;
      RecyclerView rvFirst = ViewBindings.findChildViewById(rootView, id);
      if (rvFirst == null) {
        break missingId;
      }

      id = R.id.rv_second;
      RecyclerView rvSecond = ViewBindings.findChildViewById(rootView, id);
      if (rvSecond == null) {
        break missingId;
      }

      // The root must be an EasyLinearLayout for this cast to succeed.
      return new MallKingkongDelegateAdapterBinding((EasyLinearLayout) rootView, indicatorView,
          rvFirst, rvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
