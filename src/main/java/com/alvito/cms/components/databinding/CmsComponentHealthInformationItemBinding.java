/*
 * Binds the cms_component_health_information_item layout, whose root is a plain RelativeLayout
 * rather than an EasyRelativeLayout. It exposes one EasyImageView, four EasyTextViews and three
 * nested RelativeLayouts. Callers get an instance either from inflate, which builds the tree and
 * passes its root to bind, or by calling bind on an already inflated root. bind must find all
 * eight child views or it throws, so an instance never holds a null field.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyTextView;

/**
 * getRoot returns RelativeLayout here, so code that expects an EasyRelativeLayout root from the
 * sibling bindings cannot treat this one the same way.
 */
public final class CmsComponentHealthInformationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyImageView easyIvHealthType;

  @NonNull
  public final EasyTextView easyTvDiscountName;

  @NonNull
  public final EasyTextView easyTvHealthContent;

  @NonNull
  public final EasyTextView easyTvHealthFood;

  @NonNull
  public final EasyTextView easyTvHealthFoodDiscount;

  /**
   * rlHealthInformation, rlHealthInformationType1 and rlHealthInformationType2 are all required;
   * none of them is optional, so the layout must contain all three even if only some are shown at
   * a time.
   */
  @NonNull
  public final RelativeLayout rlHealthInformation;

  @NonNull
  public final RelativeLayout rlHealthInformationType1;

  @NonNull
  public final RelativeLayout rlHealthInformationType2;

  private CmsComponentHealthInformationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyImageView easyIvHealthType, @NonNull EasyTextView easyTvDiscountName,
      @NonNull EasyTextView easyTvHealthContent, @NonNull EasyTextView easyTvHealthFood,
      @NonNull EasyTextView easyTvHealthFoodDiscount, @NonNull RelativeLayout rlHealthInformation,
      @NonNull RelativeLayout rlHealthInformationType1,
      @NonNull RelativeLayout rlHealthInformationType2) {
    this.rootView = rootView;
    this.easyIvHealthType = easyIvHealthType;
    this.easyTvDiscountName = easyTvDiscountName;
    this.easyTvHealthContent = easyTvHealthContent;
    this.easyTvHealthFood = easyTvHealthFood;
    this.easyTvHealthFoodDiscount = easyTvHealthFoodDiscount;
    this.rlHealthInformation = rlHealthInformation;
    this.rlHealthInformationType1 = rlHealthInformationType1;
    this.rlHealthInformationType2 = rlHealthInformationType2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentHealthInformationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_* values are dropped until a parent assigns its
    // own LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentHealthInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root rather than parent; if
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.cms_component_health_information_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight ids in declaration order and breaks out at the first null. Example: if
   * easy_tv_health_food is absent, the first three lookups succeed, id stays at
   * R.id.easy_tv_health_food, and the remaining four ids are never searched.
   */
  @NonNull
  public static CmsComponentHealthInformationItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.easy_iv_health_type;
      EasyImageView easyIvHealthType = ViewBindings.findChildViewById(rootView, id);
      if (easyIvHealthType == null) {
        break missingId;
      }

      id = R.id.easy_tv_discount_name;
      EasyTextView easyTvDiscountName = ViewBindings.findChildViewById(rootView, id);
      if (easyTvDiscountName == null) {
        break missingId;
      }

      id = R.id.easy_tv_health_content;
      EasyTextView easyTvHealthContent = ViewBindings.findChildViewById(rootView, id);
      if (easyTvHealthContent == null) {
        break missingId;
      }

      id = R.id.easy_tv_health_food;
      EasyTextView easyTvHealthFood = ViewBindings.findChildViewById(rootView, id);
      if (easyTvHealthFood == null) {
        break missingId;
      }

      id = R.id.easy_tv_health_food_discount;
      EasyTextView easyTvHealthFoodDiscount = ViewBindings.findChildViewById(rootView, id);
      if (easyTvHealthFoodDiscount == null) {
        break missingId;
      }

      id = R.id.rl_health_information;
      RelativeLayout rlHealthInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlHealthInformation == null) {
        break missingId;
      }

      // Each lookup sets id before searching, so the value left in id after a break always names
      // the view that was not found.
      id = R.id.rl_health_information_type1;
      RelativeLayout rlHealthInformationType1 = ViewBindings.findChildViewById(rootView, id);
      if (rlHealthInformationType1 == null) {
        break missingId;
      }

      id = R.id.rl_health_information_type2;
      RelativeLayout rlHealthInformationType2 = ViewBindings.findChildViewById(rootView, id);
      if (rlHealthInformationType2 == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind is given a root of another
      // type.
      return new CmsComponentHealthInformationItemBinding((RelativeLayout) rootView,
          easyIvHealthType, easyTvDiscountName, easyTvHealthContent, easyTvHealthFood,
          easyTvHealthFoodDiscount, rlHealthInformation, rlHealthInformationType1,
          rlHealthInformationType2);
    }
    // The message uses the resource name, not the raw int, so the missing view can be read in the
    // error; getResourceName throws Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
