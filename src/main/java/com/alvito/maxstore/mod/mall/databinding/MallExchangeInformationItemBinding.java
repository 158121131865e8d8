/*
 * Binds the mall_exchange_information_item layout, whose root is a LinearLayout holding three
 * EasyTextView children for content, discount and title. The inflate overloads create the tree and
 * delegate to bind. bind confirms that all three ids exist before constructing the binding, so the
 * public fields are never null. If a child is missing, binding fails immediately with a
 * NullPointerException naming that child's id.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyTextView;

public final class MallExchangeInformationItemBinding implements ViewBinding {
  /**
   * Private root, typed as LinearLayout so that getRoot returns it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyTextView easyTvExchangeContent;

  @NonNull
  public final EasyTextView easyTvExchangeDiscount;

  @NonNull
  public final EasyTextView easyTvExchangeTitle;

  /**
   * Private, so construction happens only after bind has verified all three children.
   */
  private MallExchangeInformationItemBinding(@NonNull LinearLayout rootView,
      @NonNull EasyTextView easyTvExchangeContent, @NonNull EasyTextView easyTvExchangeDiscount,
      @NonNull EasyTextView easyTvExchangeTitle) {
    this.rootView = rootView;
    this.easyTvExchangeContent = easyTvExchangeContent;
    this.easyTvExchangeDiscount = easyTvExchangeDiscount;
    this.easyTvExchangeTitle = easyTvExchangeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallExchangeInformationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallExchangeInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is this item's root and not parent; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.mall_exchange_information_item, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView runs on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallExchangeInformationItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run content, discount, title, and the first null jumps past the constructor to the
    // throw below.
    missingId: {
      id = R.id.easy_tv_exchange_content;
      EasyTextView easyTvExchangeContent = ViewBindings.findChildViewById(rootView, id);
      if (easyTvExchangeContent == null) {
        break missingId;
      }

      id = R.id.easy_tv_exchange_discount;
      EasyTextView easyTvExchangeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (easyTvExchangeDiscount == null) {
        break missingId;
      }

      id = R.id.easy_tv_exchange_title;
      EasyTextView easyTvExchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (easyTvExchangeTitle == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new MallExchangeInformationItemBinding((LinearLayout) rootView, easyTvExchangeContent,
          easyTvExchangeDiscount, easyTvExchangeTitle);
    }
    // id still holds the id of the lookup that failed, so the message names the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
