/*
 * Holds typed references to the views of the goods_tags_item layout: a LinearLayout root with one
 * ImageView, one nested LinearLayout and three TextViews. Both inflate overloads end in bind, and
 * code that already holds an inflated view can call bind directly. bind looks up each child by ID
 * and throws a NullPointerException naming the first ID it cannot find, so a constructed binding
 * has every field set.
 */
package com.alvito.maxstore.lib.sku.databinding;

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

import com.alvito.maxstore.lib.sku.R;

public final class GoodsTagsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final LinearLayout llFullReduction;

  @NonNull
  public final TextView tvFullReduction;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTicket;

  private GoodsTagsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRecommend,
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
  public static GoodsTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsTagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the parent only supplies layout params; any
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.goods_tags_item, parent, false);
    // Requesting attachment needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsTagsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing ID; the
    // return inside is reached only when all five lookups succeed.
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

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new GoodsTagsItemBinding((LinearLayout) rootView, ivRecommend, llFullReduction,
          tvFullReduction, tvOther, tvTicket);
    }
    // Turns the numeric ID into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
