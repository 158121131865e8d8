/*
 * Binds an item layout with a ConstraintLayout root holding two EasyImageViews and one
 * EasyTextView. The short inflate passes a null parent and no attaching to the long one, which
 * inflates the layout, attaches it on request and calls bind. bind looks up the three children in
 * order and builds the binding only after every lookup succeeds, so a created binding never holds
 * a null child.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyTextView;

public final class MallCapsuleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EasyImageView easyIvCapsuleItemBg;

  @NonNull
  public final EasyImageView easyIvPicUrl;

  @NonNull
  public final EasyTextView easyTvOperationName;

  private MallCapsuleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EasyImageView easyIvCapsuleItemBg, @NonNull EasyImageView easyIvPicUrl,
      @NonNull EasyTextView easyTvOperationName) {
    this.rootView = rootView;
    this.easyIvCapsuleItemBg = easyIvCapsuleItemBg;
    this.easyIvPicUrl = easyIvPicUrl;
    this.easyTvOperationName = easyTvOperationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallCapsuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallCapsuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.mall_capsule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallCapsuleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookup order decides the error: if both the background image and the picture image are
      // absent, id is left at R.id.easy_iv_capsule_item_bg and the message names that.
      id = R.id.easy_iv_capsule_item_bg;
      EasyImageView easyIvCapsuleItemBg = ViewBindings.findChildViewById(rootView, id);
      if (easyIvCapsuleItemBg == null) {
        break missingId;
      }

      // easyIvCapsuleItemBg and easyIvPicUrl share a type, so only their ids tell them apart.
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

      return new MallCapsuleItemBinding((ConstraintLayout) rootView, easyIvCapsuleItemBg,
          easyIvPicUrl, easyTvOperationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
