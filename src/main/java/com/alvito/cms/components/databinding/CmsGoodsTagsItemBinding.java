/*
 * Binds the cms_goods_tags_item layout: a LinearLayout root with an ImageView, a nested
 * LinearLayout and three TextViews. bind looks up the five ids in declaration order and passes
 * them, with the root, to the private constructor. The first id it cannot find is reported in a
 * NullPointerException. The resulting fields are final and never null.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;

public final class CmsGoodsTagsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecommend;

  /**
   * Found by id among the root's descendants, so it is a different object from the root
   * LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout llFullReduction;

  @NonNull
  public final TextView tvFullReduction;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTicket;

  private CmsGoodsTagsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRecommend,
      @NonNull LinearLayout llFullReduction, @NonNull TextView tvFullReduction,
      @NonNull TextView tvOther, @NonNull TextView tvTicket) {
    this.rootView = rootView;
    this.ivRecommend = ivRecommend;
    this.llFullReduction = llFullReduction;
    this.tvFullReduction = tvFullReduction;
    this.tvOther = tvOther;
    this.tvTicket = tvTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsGoodsTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so bind gets the layout root, then adds it to parent only on request;
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static CmsGoodsTagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cms_goods_tags_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsGoodsTagsItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_recommend and ll_full_reduction exist but tv_full_reduction does not, the
    // block breaks at the third step with id set to R.id.tv_full_reduction. tv_other and tv_ticket
    // are then never looked up.
    missingId: {
      id = R.id.iv_recommend;
      ImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.ll_full_reduction;
      LinearLayout llFullReduction = ViewBindings.findChildViewById(rootView, id);
      if (llFullReduction == null) {
        break missingId;
      }

      id = R.id.tv_full_reduction;
      TextView tvFullReduction = ViewBindings.findChildViewById(rootView, id);
      if (tvFullReduction == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after all five lookups have passed.
      return new CmsGoodsTagsItemBinding((LinearLayout) rootView, ivRecommend, llFullReduction,
          tvFullReduction, tvOther, tvTicket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
