/*
 * Wraps the cms_component_exchange_information_item layout, giving typed access to six
 * EasyTextView children and two LinearLayout groups under a LinearLayout root. Both inflate
 * overloads create the view tree and then delegate to bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws if any child is absent. Fields are final and
 * set once in the private constructor, so a binding always points at the views of the tree it was
 * bound to.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyTextView;

public final class CmsComponentExchangeInformationItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; this is the object to add to a hierarchy or pass to a
   * holder.
   */
  private final LinearLayout rootView;

  public final EasyTextView easyTvExchangeContent;

  public final EasyTextView easyTvExchangeContent2;

  public final EasyTextView easyTvExchangeDiscount;

  public final EasyTextView easyTvExchangeDiscount2;

  public final EasyTextView easyTvExchangeTitle;

  public final EasyTextView easyTvExchangeTitle2;

  public final LinearLayout llExchangeInformationTyp1;

  public final LinearLayout llExchangeInformationTyp2;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private CmsComponentExchangeInformationItemBinding(LinearLayout rootView,
      EasyTextView easyTvExchangeContent, EasyTextView easyTvExchangeContent2,
      EasyTextView easyTvExchangeDiscount, EasyTextView easyTvExchangeDiscount2,
      EasyTextView easyTvExchangeTitle, EasyTextView easyTvExchangeTitle2,
      LinearLayout llExchangeInformationTyp1, LinearLayout llExchangeInformationTyp2) {
    this.rootView = rootView;
    this.easyTvExchangeContent = easyTvExchangeContent;
    this.easyTvExchangeContent2 = easyTvExchangeContent2;
    this.easyTvExchangeDiscount = easyTvExchangeDiscount;
    this.easyTvExchangeDiscount2 = easyTvExchangeDiscount2;
    this.easyTvExchangeTitle = easyTvExchangeTitle;
    this.easyTvExchangeTitle2 = easyTvExchangeTitle2;
    this.llExchangeInformationTyp1 = llExchangeInformationTyp1;
    this.llExchangeInformationTyp2 = llExchangeInformationTyp2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attachment; the root then has no
   * container-supplied layout params.
   */
  public static CmsComponentExchangeInformationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CmsComponentExchangeInformationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the item's root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.cms_component_exchange_information_item, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CmsComponentExchangeInformationItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id first, so a break leaves the failing id in place for the error
    // message. The checks run top to bottom and stop at the first null: if both
    // easy_tv_exchange_content2 and ll_exchange_information_typ2 are missing, only
    // easy_tv_exchange_content2 is reported.
    missingId: {
      id = R.id.easy_tv_exchange_content;
      EasyTextView easyTvExchangeContent = ViewBindings.findChildViewById(rootView, id);
      if (easyTvExchangeContent == null) {
        break missingId;
      }

      id = R.id.easy_tv_exchange_content2;
      EasyTextView easyTvExchangeContent2 = ViewBindings.findChildViewById(rootView, id);
      if (easyTvExchangeContent2 == null) {
        break missingId;
      }

      id = R.id.easy_tv_exchange_discount;
      EasyTextView easyTvExchangeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (easyTvExchangeDiscount == null) {
        break missingId;
      }

      id = R.id.easy_tv_exchange_discount2;
      EasyTextView easyTvExchangeDiscount2 = ViewBindings.findChildViewById(rootView, id);
      if (easyTvExchangeDiscount2 == null) {
        break missingId;
      }

      id = R.id.easy_tv_exchange_title;
      EasyTextView easyTvExchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (easyTvExchangeTitle == null) {
        break missingId;
      }

      id = R.id.easy_tv_exchange_title2;
      EasyTextView easyTvExchangeTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (easyTvExchangeTitle2 == null) {
        break missingId;
      }

      id = R.id.ll_exchange_information_typ1;
      LinearLayout llExchangeInformationTyp1 = ViewBindings.findChildViewById(rootView, id);
      if (llExchangeInformationTyp1 == null) {
        break missingId;
      }

      id = R.id.ll_exchange_information_typ2;
      LinearLayout llExchangeInformationTyp2 = ViewBindings.findChildViewById(rootView, id);
      if (llExchangeInformationTyp2 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even though all eight
      // children were found.
      return new CmsComponentExchangeInformationItemBinding((LinearLayout) rootView,
          easyTvExchangeContent, easyTvExchangeContent2, easyTvExchangeDiscount,
          easyTvExchangeDiscount2, easyTvExchangeTitle, easyTvExchangeTitle2,
          llExchangeInformationTyp1, llExchangeInformationTyp2);
    }
    // Reached only after a break; the id is turned into its resource name so the exception
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
