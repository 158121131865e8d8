/*
 * Holds typed references to every identified view of the sku_find_sku_list_and_tags_dialog layout,
 * whose root is an EasyLinearLayout, so callers reach its text, image, input and layout views
 * without their own lookups. Both inflate overloads finish in bind, and code that already holds an
 * inflated root can call bind directly. bind resolves the 33 child IDs one after another and
 * either passes them all to the private constructor or throws a NullPointerException naming the
 * first ID it could not find. Once built, the binding does not change, as all its fields are
 * final.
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

public final class SkuFindSkuListAndTagsDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object passed to bind, cast to
   * EasyLinearLayout.
   */
  @NonNull
  private final EasyLinearLayout rootView;

  /**
   * Like every public field here, set once in the constructor and never null, since bind refuses
   * to build the binding when any lookup returns null.
   */
  @NonNull
  public final EasyTextView easyTvSavePrice;

  @NonNull
  public final EditText etSkuQuantityInput;

  /**
   * FlowLayout comes from this module's own view package; three fields use it, and the layout must
   * declare that class or a subclass at each of these IDs, otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FlowLayout flowLayoutGuideLabel;

  @NonNull
  public final FlowLayout flowLayoutPromotionTag;

  @NonNull
  public final ImageView ivClose;

  /**
   * EasyImageView, like EasyTextView and the root's EasyLinearLayout, comes from the
   * com.github.easyview library.
   */
  @NonNull
  public final EasyImageView ivGoodsImg;

  @NonNull
  public final EasyImageView ivImageBangStick;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the view at iv_origin_unit must be an
   * AppCompatImageView or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivOriginUnit;

  @NonNull
  public final ImageView ivPurple;

  @NonNull
  public final ImageView ivPurpleUnit;

  @NonNull
  public final ImageView ivUnit;

  @NonNull
  public final LinearLayout llPresale;

  @NonNull
  public final LinearLayout llPrices;

  @NonNull
  public final LinearLayout llSkuQuantity;

  /**
   * SkuMaxHeightScrollView is another class from this module's view package, and this is the only
   * field of that type.
   */
  @NonNull
  public final SkuMaxHeightScrollView rlMiddleView;

  @NonNull
  public final RelativeLayout rlOriginPrice;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlPurplePrice;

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
  public final TextView tvPurplePrice;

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

  /**
   * Typed as plain View, so any kind of view at view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Parameters are positional, in the same alphabetical order as the fields, and several
   * neighbours share a type (eleven TextViews from tvLimitationTitle to tvTicket), so swapping two
   * arguments would still compile but wire the wrong views. Only bind calls it.
   */
  private SkuFindSkuListAndTagsDialogBinding(@NonNull EasyLinearLayout rootView,
      @NonNull EasyTextView easyTvSavePrice, @NonNull EditText etSkuQuantityInput,
      @NonNull FlowLayout flowLayoutGuideLabel, @NonNull FlowLayout flowLayoutPromotionTag,
      @NonNull ImageView ivClose, @NonNull EasyImageView ivGoodsImg,
      @NonNull EasyImageView ivImageBangStick, @NonNull AppCompatImageView ivOriginUnit,
      @NonNull ImageView ivPurple, @NonNull ImageView ivPurpleUnit, @NonNull ImageView ivUnit,
      @NonNull LinearLayout llPresale, @NonNull LinearLayout llPrices,
      @NonNull LinearLayout llSkuQuantity, @NonNull SkuMaxHeightScrollView rlMiddleView,
      @NonNull RelativeLayout rlOriginPrice, @NonNull RelativeLayout rlPrice,
      @NonNull RelativeLayout rlPurplePrice, @NonNull RelativeLayout rlTopView,
      @NonNull FlowLayout skuListFlowLayout, @NonNull EasyTextView tvConfirm,
      @NonNull TextView tvLimitationTitle, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPresale, @NonNull TextView tvPrice, @NonNull TextView tvPurplePrice,
      @NonNull TextView tvQuantityTitle, @NonNull TextView tvSkuQuantityMinus,
      @NonNull TextView tvSkuQuantityPlus, @NonNull TextView tvSpecName,
      @NonNull TextView tvSpecTitle, @NonNull TextView tvTicket, @NonNull View viewLine) {
    this.rootView = rootView;
    this.easyTvSavePrice = easyTvSavePrice;
    this.etSkuQuantityInput = etSkuQuantityInput;
    this.flowLayoutGuideLabel = flowLayoutGuideLabel;
    this.flowLayoutPromotionTag = flowLayoutPromotionTag;
    this.ivClose = ivClose;
    this.ivGoodsImg = ivGoodsImg;
    this.ivImageBangStick = ivImageBangStick;
    this.ivOriginUnit = ivOriginUnit;
    this.ivPurple = ivPurple;
    this.ivPurpleUnit = ivPurpleUnit;
    this.ivUnit = ivUnit;
    this.llPresale = llPresale;
    this.llPrices = llPrices;
    this.llSkuQuantity = llSkuQuantity;
    this.rlMiddleView = rlMiddleView;
    this.rlOriginPrice = rlOriginPrice;
    this.rlPrice = rlPrice;
    this.rlPurplePrice = rlPurplePrice;
    this.rlTopView = rlTopView;
    this.skuListFlowLayout = skuListFlowLayout;
    this.tvConfirm = tvConfirm;
    this.tvLimitationTitle = tvLimitationTitle;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPresale = tvPresale;
    this.tvPrice = tvPrice;
    this.tvPurplePrice = tvPurplePrice;
    this.tvQuantityTitle = tvQuantityTitle;
    this.tvSkuQuantityMinus = tvSkuQuantityMinus;
    this.tvSkuQuantityPlus = tvSkuQuantityPlus;
    this.tvSpecName = tvSpecName;
    this.tvSpecTitle = tvSpecTitle;
    this.tvTicket = tvTicket;
    this.viewLine = viewLine;
  }

  /**
   * The return type narrows ViewBinding's View to EasyLinearLayout as a covariant override, so
   * callers can use that type's methods without a cast.
   */
  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout parameters on the root element of the XML are not resolved
   * against any container.
   */
  @NonNull
  public static SkuFindSkuListAndTagsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuFindSkuListAndTagsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed while attaching is forced off, so LayoutInflater can build layout
    // params for the root from it; the actual attach, if requested, happens next.
    View root = inflater.inflate(R.layout.sku_find_sku_list_and_tags_dialog, parent, false);
    // Requesting attachment needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an ID is missing the exception is thrown while the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static SkuFindSkuListAndTagsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this
    // labeled block with id still naming the missing view; the return at the end of the block is
    // reached only when all 33 lookups succeed. Lookups run in alphabetical ID order, so with both
    // iv_close and tv_price absent the message reports iv_close.
    missingId: {
      id = R.id.easy_tv_save_price;
      // findChildViewById is generic, so the cast to EasyTextView comes from the assignment; a
      // view of another type at this ID throws ClassCastException instead of breaking out. It
      // searches the children of rootView and their descendants, not rootView itself.
      EasyTextView easyTvSavePrice = ViewBindings.findChildViewById(rootView, id);
      if (easyTvSavePrice == null) {
        break missingId;
      }

      id = R.id.et_sku_quantity_input;
      EditText etSkuQuantityInput = ViewBindings.findChildViewById(rootView, id);
      if (etSkuQuantityInput == null) {
        break missingId;
      }

      id = R.id.flow_layout_guide_label;
      FlowLayout flowLayoutGuideLabel = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutGuideLabel == null) {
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

      id = R.id.iv_purple;
      ImageView ivPurple = ViewBindings.findChildViewById(rootView, id);
      if (ivPurple == null) {
        break missingId;
      }

      id = R.id.iv_purple_unit;
      ImageView ivPurpleUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivPurpleUnit == null) {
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

      id = R.id.ll_prices;
      LinearLayout llPrices = ViewBindings.findChildViewById(rootView, id);
      if (llPrices == null) {
        break missingId;
      }

      id = R.id.ll_sku_quantity;
      LinearLayout llSkuQuantity = ViewBindings.findChildViewById(rootView, id);
      if (llSkuQuantity == null) {
        break missingId;
      }

      id = R.id.rl_middle_view;
      SkuMaxHeightScrollView rlMiddleView = ViewBindings.findChildViewById(rootView, id);
      if (rlMiddleView == null) {
        break missingId;
      }

      id = R.id.rl_origin_price;
      RelativeLayout rlOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlOriginPrice == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.rl_purple_price;
      RelativeLayout rlPurplePrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPurplePrice == null) {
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

      id = R.id.tv_purple_price;
      TextView tvPurplePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurplePrice == null) {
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

      id = R.id.view_line;
      // Assigned to View, so no type check applies and only absence can fail this lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to EasyLinearLayout only here, after every child was found; a different
      // root type throws ClassCastException at this point.
      return new SkuFindSkuListAndTagsDialogBinding((EasyLinearLayout) rootView, easyTvSavePrice,
          etSkuQuantityInput, flowLayoutGuideLabel, flowLayoutPromotionTag, ivClose, ivGoodsImg,
          ivImageBangStick, ivOriginUnit, ivPurple, ivPurpleUnit, ivUnit, llPresale, llPrices,
          llSkuQuantity, rlMiddleView, rlOriginPrice, rlPrice, rlPurplePrice, rlTopView,
          skuListFlowLayout, tvConfirm, tvLimitationTitle, tvOriginPrice, tvPresale, tvPrice,
          tvPurplePrice, tvQuantityTitle, tvSkuQuantityMinus, tvSkuQuantityPlus, tvSpecName,
          tvSpecTitle, tvTicket, viewLine);
    }
    // Reached only through a break; getResourceName turns the numeric ID left in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
