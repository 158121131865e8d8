/*
 * Gives typed access to the views of layout cms_component_capsule_item: a ConstraintLayout root
 * with two EasyImageView children and one EasyTextView. Both inflate overloads end in bind, which
 * resolves the three children in order, throws on the first one absent, and otherwise builds the
 * binding through the private constructor, so the fields are never null.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyTextView;

public final class CmsComponentCapsuleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EasyImageView easyIvCapsuleItemBg;

  @NonNull
  public final EasyImageView easyIvPicUrl;

  @NonNull
  public final EasyTextView easyTvOperationName;

  private CmsComponentCapsuleItemBinding(@NonNull ConstraintLayout rootView,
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
  public static CmsComponentCapsuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentCapsuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is left to the addView below; that call needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cms_component_capsule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentCapsuleItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Leaving the labeled block by break skips the return and falls through to the exception, with
    // id holding the resource id of the view that was not found; for example, a missing
    // easy_iv_pic_url stops the search before easy_tv_operation_name is checked.
    missingId: {
      id = R.id.easy_iv_capsule_item_bg;
      EasyImageView easyIvCapsuleItemBg = ViewBindings.findChildViewById(rootView, id);
      if (easyIvCapsuleItemBg == null) {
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

      return new CmsComponentCapsuleItemBinding((ConstraintLayout) rootView, easyIvCapsuleItemBg,
          easyIvPicUrl, easyTvOperationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
