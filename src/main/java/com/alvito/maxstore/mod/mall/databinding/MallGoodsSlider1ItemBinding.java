/*
 * Binds the mall_goods_slider1_item layout to typed fields, so callers reach its nine child views
 * without looking up ids. Either inflate overload builds the view tree and passes it to bind. bind
 * resolves every child by id and calls the private constructor only when all of them are present,
 * so the constructor never receives a null child. A missing child stops binding with a
 * NullPointerException naming that resource. A root that is not a ConstraintLayout fails the cast
 * in bind.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyLinearLayout;
import com.github.easyview.EasyTextView;

public final class MallGoodsSlider1ItemBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It is private and reached only through getRoot, which narrows
   * its type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EasyImageView easyIvGoodsSliderItemBg;

  @NonNull
  public final EasyImageView easyIvPicUrl;

  @NonNull
  public final EasyTextView easyTvOperationName;

  @NonNull
  public final EasyTextView easyTvOperationSubtitle;

  @NonNull
  public final LinearLayout llFullReduction;

  /**
   * This is typed as the library's linear layout. The lookup result is cast on assignment in bind,
   * so if the layout declares another type for this id, binding fails with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final EasyLinearLayout llGoodsSliderTag;

  @NonNull
  public final TextView tvFullReduction;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTicket;

  private MallGoodsSlider1ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EasyImageView easyIvGoodsSliderItemBg, @NonNull EasyImageView easyIvPicUrl,
      @NonNull EasyTextView easyTvOperationName, @NonNull EasyTextView easyTvOperationSubtitle,
      @NonNull LinearLayout llFullReduction, @NonNull EasyLinearLayout llGoodsSliderTag,
      @NonNull TextView tvFullReduction, @NonNull TextView tvOther, @NonNull TextView tvTicket) {
    this.rootView = rootView;
    this.easyIvGoodsSliderItemBg = easyIvGoodsSliderItemBg;
    this.easyIvPicUrl = easyIvPicUrl;
    this.easyTvOperationName = easyTvOperationName;
    this.easyTvOperationSubtitle = easyTvOperationSubtitle;
    this.llFullReduction = llFullReduction;
    this.llGoodsSliderTag = llGoodsSliderTag;
    this.tvFullReduction = tvFullReduction;
    this.tvOther = tvOther;
    this.tvTicket = tvTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallGoodsSlider1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's own
    // width and height attributes are not turned into params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallGoodsSlider1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach false and attaches by hand below. The root handed to bind
    // is therefore the layout's own root, not the parent. The parent is still passed so the root
    // gets layout params generated for it.
    View root = inflater.inflate(R.layout.mall_goods_slider1_item, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but with attachToParent true and a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws while the view is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static MallGoodsSlider1ItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block reports exactly that view. The block ends normally only by returning.
    missingId: {
      id = R.id.easy_iv_goods_slider_item_bg;
      EasyImageView easyIvGoodsSliderItemBg = ViewBindings.findChildViewById(rootView, id);
      if (easyIvGoodsSliderItemBg == null) {
        break missingId;
      }

      id = R.id.easy_iv_pic_url;
      EasyImageView easyIvPicUrl = ViewBindings.findChildViewById(rootView, id);
      if (easyIvPicUrl == null) {
        break missingId;
      }

      id = R.id.easy_tv_operation_name;
      EasyTextView easyTvOperationName = ViewBindings.findChildViewById(rootView, id);
      if (easyTvOperationName == null) {
        break missingId;
      }

      id = R.id.easy_tv_operation_subtitle;
      EasyTextView easyTvOperationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (easyTvOperationSubtitle == null) {
        break missingId;
      }

      id = R.id.ll_full_reduction;
      LinearLayout llFullReduction = ViewBindings.findChildViewById(rootView, id);
      if (llFullReduction == null) {
        break missingId;
      }

      id = R.id.ll_goods_slider_tag;
      EasyLinearLayout llGoodsSliderTag = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsSliderTag == null) {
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

      // This is reached only after all nine lookups return non-null. The root cast comes last, so
      // a root of another type still throws ClassCastException even though every child was found.
      return new MallGoodsSlider1ItemBinding((ConstraintLayout) rootView, easyIvGoodsSliderItemBg,
          easyIvPicUrl, easyTvOperationName, easyTvOperationSubtitle, llFullReduction,
          llGoodsSliderTag, tvFullReduction, tvOther, tvTicket);
    }
    // Example: if only tv_other is absent, the seven lookups before it succeed and id equals
    // R.id.tv_other. getResourceName then gives its full package:type/entry name, which becomes
    // the message suffix, and tv_ticket is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers need no catch clause and it
    // surfaces at inflate or bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
