/*
 * Binds the cms_component_speciallist_adapter layout: a RelativeLayout root and the EasyImageView
 * with ID iv_image. inflate builds the tree and passes its root to bind, which looks up iv_image
 * and throws a NullPointerException naming it if absent. The rlSlideImage field is not looked up
 * by ID but set to the root itself.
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

public final class CmsComponentSpeciallistAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EasyImageView ivImage;

  /**
   * Refers to the same object as rootView, so changes made through rlSlideImage act on the view
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlSlideImage;

  private CmsComponentSpeciallistAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull EasyImageView ivImage, @NonNull RelativeLayout rlSlideImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlSlideImage = rlSlideImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentSpeciallistAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentSpeciallistAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root =
        inflater.inflate(R.layout.cms_component_speciallist_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentSpeciallistAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_image;
      EasyImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so this field needs no lookup and only a missing
      // iv_image can make bind fail. A root other than a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout rlSlideImage = (RelativeLayout) rootView;

      return new CmsComponentSpeciallistAdapterBinding((RelativeLayout) rootView, ivImage,
          rlSlideImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
