/*
 * Binds the single EasyImageView of the cms_component_slider_item layout under an
 * EasyRelativeLayout root. inflate builds the tree and passes the root to bind, which requires
 * banner_image and otherwise throws. The binding then exposes that image through bannerImage and
 * the root through getRoot.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyRelativeLayout;

public final class CmsComponentSliderItemBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final EasyImageView bannerImage;

  private CmsComponentSliderItemBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull EasyImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the root take layout parameters from that
    // parent, while the add is left to the explicit addView call.
    View root =
        inflater.inflate(R.layout.cms_component_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentSliderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the only failure case is a missing banner_image, so the message always
    // names it.
    missingId: {
      id = R.id.banner_image;
      EasyImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      return new CmsComponentSliderItemBinding((EasyRelativeLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
