/*
 * Binds a layout whose root is an EasyLinearLayout holding a CmsKingKongIndicator and two
 * RecyclerViews, and exposes them as final fields. inflate creates the tree from the layout
 * resource, optionally adds it to a parent, then calls bind, which resolves the three ids in order
 * and throws a NullPointerException naming the first one it cannot find; only after all three are
 * found does the private constructor store them.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.alvito.cms.components.widgets.CmsKingKongIndicator;
import com.github.easyview.EasyLinearLayout;

public final class CmsComponentKkDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final CmsKingKongIndicator indicatorView;

  @NonNull
  public final RecyclerView rvFirst;

  @NonNull
  public final RecyclerView rvSecond;

  /**
   * Stores what bind found; rvFirst and rvSecond share a type, so swapping them in the call would
   * still compile but leave each field holding the other view.
   */
  private CmsComponentKkDelegateBinding(@NonNull EasyLinearLayout rootView,
      @NonNull CmsKingKongIndicator indicatorView, @NonNull RecyclerView rvFirst,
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
  public static CmsComponentKkDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentKkDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cms_component_kk_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentKkDelegateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id resource is spelled indicator_View with a capital V; the layout's id must match
      // that spelling exactly for this lookup to succeed.
      id = R.id.indicator_View;
      CmsKingKongIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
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

      return new CmsComponentKkDelegateBinding((EasyLinearLayout) rootView, indicatorView, rvFirst,
          rvSecond);
    }
    // id still holds whichever of the three lookups failed, so the message names that id alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
