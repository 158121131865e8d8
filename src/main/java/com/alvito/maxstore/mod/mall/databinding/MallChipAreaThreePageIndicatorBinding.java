/*
 * Binds the single required child, banner_image, of the mall_chip_area_three_page_indicator
 * layout. inflate creates the tree from that layout and passes its root to bind. bind throws with
 * the id's resource name when the child is absent, and otherwise wraps the root and the child in a
 * binding.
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

public final class MallChipAreaThreePageIndicatorBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final EasyImageView bannerImage;

  private MallChipAreaThreePageIndicatorBinding(@NonNull EasyRelativeLayout rootView,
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
  public static MallChipAreaThreePageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallChipAreaThreePageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_chip_area_three_page_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallChipAreaThreePageIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned inside the call's argument, before the lookup runs, so the error path after
      // the block still knows which id was searched.
      EasyImageView bannerImage = ViewBindings.findChildViewById(rootView, id = R.id.banner_image);
      if (bannerImage == null) {
        break missingId;
      }

      // Casts the root to EasyRelativeLayout. A root of another class throws ClassCastException
      // instead of the missing-view error.
      return new MallChipAreaThreePageIndicatorBinding((EasyRelativeLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
