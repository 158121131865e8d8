/*
 * Binds the mall_feature_slider_item_page layout, whose EasyRelativeLayout root holds a single
 * EasyImageView named bannerImage. inflate builds the tree and passes it to bind. bind finds
 * bannerImage and wraps it with the root, or throws a NullPointerException naming banner_image
 * when the layout lacks that id.
 */
package com.alvito.maxstore.mod.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.mall.R;
import com.github.easyview.EasyImageView;
import com.github.easyview.EasyRelativeLayout;

public final class MallFeatureSliderItemPageBinding implements ViewBinding {
  /**
   * Typed as EasyRelativeLayout so getRoot can return it without a cast at the call site.
   */
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final EasyImageView bannerImage;

  private MallFeatureSliderItemPageBinding(@NonNull EasyRelativeLayout rootView,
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
  public static MallFeatureSliderItemPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallFeatureSliderItemPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this page's root while still applying parent's
    // layout params.
    View root = inflater.inflate(R.layout.mall_feature_slider_item_page, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallFeatureSliderItemPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With one lookup, a break here always means banner_image was not found.
    missingId: {
      id = R.id.banner_image;
      EasyImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // This cast requires the layout's root to be an EasyRelativeLayout; otherwise it throws
      // ClassCastException.
      return new MallFeatureSliderItemPageBinding((EasyRelativeLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
