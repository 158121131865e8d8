/*
 * Gives typed access to the views of the sku_find_sku_list_and_tags_dialog2 layout, whose root is
 * an EasyLinearLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or call bind on a view tree they already hold. bind looks up 25 child
 * views by id in a fixed order and passes them all to the private constructor, so an instance
 * exists only once every lookup has succeeded. Every field is final and set once, so the object is
 * a fixed set of references into that one view tree.
 */
package com.alvito.maxstore.lib.sku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.lib.sku.R;
import com.alvito.maxstore.lib.sku.view.FlowLayout;
import com.alvito.maxstore.lib.sku.view.SkuMaxHeightScrollView;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class SkuFindSkuListAndTagsDialog2Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the public fields below are the views bind found
   * beneath it.
   */
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final EditText etSkuQuantityInput;

  @NonNull
  public final FlowLayout flowLayoutPromotionTag;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EasyImageView ivGoodsImg;

  @NonNull
  public final EasyImageView ivImageBangStick;

  @NonNull
  public final AppCompatImageView ivOriginUnit;

  @NonNull
  public final ImageView ivUnit;

  @NonNull
  public final LinearLayout llPresale;

  @NonNull
  public final LinearLayout llSkuQuantity;

  @NonNull
  public final SkuMaxHeightScrollView rlMiddleView;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final FlowLayout skuListFlowLayout;

  @NonNull
  public final EasyTextView tvConfirm;

  @NonNull
  public final TextView tvLimitationTitle;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPresale;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantityTitle;

  @NonNull
  public final TextView tvSkuQuantityMinus;

  @NonNull
  public final TextView tvSkuQuantityPlus;

  @NonNull
  public final TextView tvSpecName;

  @NonNull
  public final TextView tvSpecTitle;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final View viewLine;

  private SkuFindSkuListAndTagsDialog2Binding(@NonNull EasyLinearLayout rootView,
      @NonNull EditText etSkuQuantityInput, @NonNull FlowLayout flowLayoutPromotionTag,
      @NonNull ImageView ivClose, @NonNull EasyImageView ivGoodsImg,
      @NonNull EasyImageView ivImageBangStick, @NonNull AppCompatImageView ivOriginUnit,
      @NonNull ImageView ivUnit, @NonNull LinearLayout llPresale,
      @NonNull LinearLayout llSkuQuantity, @NonNull SkuMaxHeightScrollView rlMiddleView,
      @NonNull RelativeLayout rlPrice, @NonNull RelativeLayout rlTopView,
      @NonNull FlowLayout skuListFlowLayout, @NonNull EasyTextView tvConfirm,
      @NonNull TextView tvLimitationTitle, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPresale, @NonNull TextView tvPrice, @NonNull TextView tvQuantityTitle,
      @NonNull TextView tvSkuQuantityMinus, @NonNull TextView tvSkuQuantityPlus,
      @NonNull TextView tvSpecName, @NonNull TextView tvSpecTitle, @NonNull TextView tvTicket,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.etSkuQuantityInput = etSkuQuantityInput;
    this.flowLayoutPromotionTag = flowLayoutPromotionTag;
    this.ivClose = ivClose;
    this.ivGoodsImg = ivGoodsImg;
    this.ivImageBangStick = ivImageBangStick;
    this.ivOriginUnit = ivOriginUnit;
    this.ivUnit = ivUnit;
    this.llPresale = llPresale;
    this.llSkuQuantity = llSkuQuantity;
    this.rlMiddleView = rlMiddleView;
    this.rlPrice = rlPrice;
    this.rlTopView = rlTopView;
    this.skuListFlowLayout = skuListFlowLayout;
    this.tvConfirm = tvConfirm;
    this.tvLimitationTitle = tvLimitationTitle;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPresale = tvPresale;
    this.tvPrice = tvPrice;
    this.tvQuantityTitle = tvQuantityTitle;
    this.tvSkuQuantityMinus = tvSkuQuantityMinus;
    this.tvSkuQuantityPlus = tvSkuQuantityPlus;
    this.tvSpecName = tvSpecName;
    this.tvSpecTitle = tvSpecTitle;
    this.tvTicket = tvTicket;
    this.viewLine = viewLine;
  }

  /**
   * Returns the object bind passed in, already narrowed from View to EasyLinearLayout by the cast
   * in bind, so callers need no cast of their own.
   */
  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the layout_* attributes on the root get no parent layout params, and
   * nothing is attached, so the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static SkuFindSkuListAndTagsDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuFindSkuListAndTagsDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params for the root
    // and the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.sku_find_sku_list_and_tags_dialog2, parent, false);
    // Attaching is done by hand instead; when attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths bind the freshly inflated root, so a layout that lacks any required id fails
    // here, at creation, rather than at first use of a field.
    return bind(root);
  }

  /**
   * Returns a binding or throws NullPointerException naming the first id it could not find.
   * rootView must be an EasyLinearLayout, or the cast in the final return throws
   * ClassCastException after every lookup has passed.
   */
  @NonNull
  public static SkuFindSkuListAndTagsDialog2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is the single failure exit: any missing view breaks out and falls through
    // to the throw below, while success returns from inside the block.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed; for example if et_sku_quantity_input and flow_layout_promotion_tag are found but
      // iv_close is not, id equals R.id.iv_close at the throw and no later id is searched.
      id = R.id.et_sku_quantity_input;
      // findChildViewById searches the views under rootView and its result is assigned to the
      // declared type unchecked, so a view with this id but a different class fails with
      // ClassCastException rather than yielding null.
      EditText etSkuQuantityInput = ViewBindings.findChildViewById(rootView, id);
      if (etSkuQuantityInput == null) {
        break missingId;
      }

      id = R.id.flow_layout_promotion_tag;
      FlowLayout flowLayoutPromotionTag = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutPromotionTag == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_goods_img;
      EasyImageView ivGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImg == null) {
        break missingId;
      }

      id = R.id.iv_image_bang_stick;
      EasyImageView ivImageBangStick = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBangStick == null) {
        break missingId;
      }

      id = R.id.iv_origin_unit;
      AppCompatImageView ivOriginUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginUnit == null) {
        break missingId;
      }

      id = R.id.iv_unit;
      ImageView ivUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivUnit == null) {
        break missingId;
      }

      id = R.id.ll_presale;
      LinearLayout llPresale = ViewBindings.findChildViewById(rootView, id);
      if (llPresale == null) {
        break missingId;
      }

      id = R.id.ll_sku_quantity;
      LinearLayout llSkuQuantity = ViewBindings.findChildViewById(rootView, id);
      if (llSkuQuantity == null) {
        break missingId;
      }

      id = R.id.rl_middle_view;
      // The view under rl_middle_view must be a SkuMaxHeightScrollView, since the assignment
      // narrows it to that type.
      SkuMaxHeightScrollView rlMiddleView = ViewBindings.findChildViewById(rootView, id);
      if (rlMiddleView == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.rl_top_view;
      RelativeLayout rlTopView = ViewBindings.findChildViewById(rootView, id);
      if (rlTopView == null) {
        break missingId;
      }

      id = R.id.sku_list_flow_layout;
      FlowLayout skuListFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (skuListFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      EasyTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_limitation_title;
      TextView tvLimitationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitationTitle == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_presale;
      TextView tvPresale = ViewBindings.findChildViewById(rootView, id);
      if (tvPresale == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity_title;
      TextView tvQuantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityTitle == null) {
        break missingId;
      }

      id = R.id.tv_sku_quantity_minus;
      TextView tvSkuQuantityMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuQuantityMinus == null) {
        break missingId;
      }

      id = R.id.tv_sku_quantity_plus;
      TextView tvSkuQuantityPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuQuantityPlus == null) {
        break missingId;
      }

      id = R.id.tv_spec_name;
      TextView tvSpecName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecName == null) {
        break missingId;
      }

      id = R.id.tv_spec_title;
      TextView tvSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecTitle == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      // Last lookup; typed as plain View, so a view of any class with this id satisfies it.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null; arguments must follow the
      // constructor's parameter order exactly, because many neighbours share the type TextView and
      // a swap would still compile.
      return new SkuFindSkuListAndTagsDialog2Binding((EasyLinearLayout) rootView, etSkuQuantityInput,
          flowLayoutPromotionTag, ivClose, ivGoodsImg, ivImageBangStick, ivOriginUnit, ivUnit,
          llPresale, llSkuQuantity, rlMiddleView, rlPrice, rlTopView, skuListFlowLayout, tvConfirm,
          tvLimitationTitle, tvOriginPrice, tvPresale, tvPrice, tvQuantityTitle,
          tvSkuQuantityMinus, tvSkuQuantityPlus, tvSpecName, tvSpecTitle, tvTicket, viewLine);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind never hand out a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
