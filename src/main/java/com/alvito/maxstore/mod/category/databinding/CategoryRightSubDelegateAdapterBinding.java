/*
 * Gives typed access to category_right_sub_delegate_adapter: an EasyLinearLayout root holding a
 * BannerViewPager with its ConstraintLayout and DrawableIndicator, two ImageViews, a
 * RelativeLayout and TextView for a tab title, a nested RecyclerView and a more TextView. inflate
 * passes the new tree to bind. bind requires all nine children and returns a binding whose fields
 * do not change after construction.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.category.R;
import com.github.easyview.EasyLinearLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.DrawableIndicator;

public final class CategoryRightSubDelegateAdapterBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ConstraintLayout constraintBannerView;

  @NonNull
  public final DrawableIndicator indicatorView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final RelativeLayout rlTabTint;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTabTint;

  /**
   * Arguments are matched by position with the call in bind; two ImageViews and two TextViews
   * share types, so swapping them would still compile but would bind the wrong view.
   */
  private CategoryRightSubDelegateAdapterBinding(@NonNull EasyLinearLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull ConstraintLayout constraintBannerView,
      @NonNull DrawableIndicator indicatorView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCategory, @NonNull RelativeLayout rlTabTint, @NonNull RecyclerView rv,
      @NonNull TextView tvMore, @NonNull TextView tvTabTint) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.constraintBannerView = constraintBannerView;
    this.indicatorView = indicatorView;
    this.ivArrow = ivArrow;
    this.ivCategory = ivCategory;
    this.rlTabTint = rlTabTint;
    this.rv = rv;
    this.tvMore = tvMore;
    this.tvTabTint = tvTabTint;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryRightSubDelegateAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryRightSubDelegateAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, and false keeps the returned view the
    // layout root; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.category_right_sub_delegate_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryRightSubDelegateAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in a fixed order, and the first null leaves the block with id holding that
    // view's id, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.constraint_banner_view;
      ConstraintLayout constraintBannerView = ViewBindings.findChildViewById(rootView, id);
      if (constraintBannerView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      DrawableIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.rl_tab_tint;
      RelativeLayout rlTabTint = ViewBindings.findChildViewById(rootView, id);
      if (rlTabTint == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_tab_tint;
      TextView tvTabTint = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTint == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root type shows up as
      // ClassCastException only on an otherwise complete tree.
      return new CategoryRightSubDelegateAdapterBinding((EasyLinearLayout) rootView, bannerView,
          constraintBannerView, indicatorView, ivArrow, ivCategory, rlTabTint, rv, tvMore,
          tvTabTint);
    }
    // If banner_view and tv_more are both absent, the search stops at banner_view, id equals
    // R.id.banner_view, and the message ends with that resource's package:id/banner_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
