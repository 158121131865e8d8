/*
 * Binds the views of the cms_component_goodslider_delegate layout: an EasyLinearLayout root
 * holding an arrow image, a RecyclerView and two text views. Both inflate overloads end in bind,
 * and bind can also be called alone on a root inflated elsewhere. bind looks up each child by ID
 * and fails with a NullPointerException naming the first one it cannot find. A returned binding
 * therefore always has all four child views set.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyLinearLayout;

public final class CmsComponentGoodsliderDelegateBinding implements ViewBinding {
  @NonNull
  private final EasyLinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RecyclerView rvGoodSlider;

  @NonNull
  public final TextView tvGoodSliderTitle;

  @NonNull
  public final TextView tvMore;

  private CmsComponentGoodsliderDelegateBinding(@NonNull EasyLinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull RecyclerView rvGoodSlider,
      @NonNull TextView tvGoodSliderTitle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rvGoodSlider = rvGoodSlider;
    this.tvGoodSliderTitle = tvGoodSliderTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public EasyLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentGoodsliderDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentGoodsliderDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachment it would return the parent
    // instead of the new root. The parent only supplies layout parameters here, and attaching is
    // done by hand just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cms_component_goodslider_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentGoodsliderDelegateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rv_good_slider;
      RecyclerView rvGoodSlider = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodSlider == null) {
        break missingId;
      }

      id = R.id.tv_good_slider_title;
      TextView tvGoodSliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodSliderTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new CmsComponentGoodsliderDelegateBinding((EasyLinearLayout) rootView, ivArrow,
          rvGoodSlider, tvGoodSliderTitle, tvMore);
    }
    // This is reached only through a break, when id still holds the ID of the first lookup that
    // returned null. getResourceName turns that ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
