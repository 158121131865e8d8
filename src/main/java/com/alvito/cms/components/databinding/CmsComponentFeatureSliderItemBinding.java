/*
 * Wraps the cms_component_feature_slider_item layout, an EasyRelativeLayout root holding one
 * EasyImageView. inflate builds the tree and passes its root to bind, which looks up the image by
 * id and returns a binding, or throws if the image is absent.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyRelativeLayout;

/**
 * Holds the root and its single image view, both set once and never changed.
 */
public final class CmsComponentFeatureSliderItemBinding implements ViewBinding {
  private final EasyRelativeLayout rootView;

  public final EasyImageView bannerImage;

  private CmsComponentFeatureSliderItemBinding(EasyRelativeLayout rootView,
      EasyImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with a null parent, so the root has no container layout params.
   */
  public static CmsComponentFeatureSliderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CmsComponentFeatureSliderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the item's root view, not the parent.
    View root = inflater.inflate(R.layout.cms_component_feature_slider_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CmsComponentFeatureSliderItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break here always means banner_image was not found below rootView.
    missingId: {
      id = R.id.banner_image;
      EasyImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not an EasyRelativeLayout.
      return new CmsComponentFeatureSliderItemBinding((EasyRelativeLayout) rootView, bannerImage);
    }
    // Resolves banner_image's id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
