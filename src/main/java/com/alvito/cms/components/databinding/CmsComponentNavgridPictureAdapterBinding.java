/*
 * Inflates or binds a picture grid cell view whose EasyRelativeLayout root holds an ImageView and
 * a name TextView. inflate creates the view and calls bind. bind resolves the two children by id
 * and also exposes the root itself under a second field name. Only the two child lookups can fail,
 * and either failure throws with that view's resource name.
 */
package com.alvito.cms.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.cms.components.R;
import com.github.easyview.EasyRelativeLayout;

public final class CmsComponentNavgridPictureAdapterBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final ImageView ivNavgridPictureImage;

  /**
   * This is the same object as rootView, as bind assigns it from the root instead of searching for
   * a child.
   */
  @NonNull
  public final EasyRelativeLayout navgridPictureAdapterRoot;

  @NonNull
  public final TextView tvNavgridPictureName;

  private CmsComponentNavgridPictureAdapterBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull ImageView ivNavgridPictureImage,
      @NonNull EasyRelativeLayout navgridPictureAdapterRoot,
      @NonNull TextView tvNavgridPictureName) {
    this.rootView = rootView;
    this.ivNavgridPictureImage = ivNavgridPictureImage;
    this.navgridPictureAdapterRoot = navgridPictureAdapterRoot;
    this.tvNavgridPictureName = tvNavgridPictureName;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentNavgridPictureAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its XML attributes, so the caller
    // must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentNavgridPictureAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root is this cell's own view; addView below attaches it, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cms_component_navgrid_picture_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentNavgridPictureAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each child search, so a break carries the id of the first missing child.
    missingId: {
      id = R.id.iv_navgrid_picture_image;
      ImageView ivNavgridPictureImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNavgridPictureImage == null) {
        break missingId;
      }

      // No lookup or null check is done here, since the root is non-null by annotation. If the
      // root is not an EasyRelativeLayout, this cast throws ClassCastException, not the
      // missing-view exception.
      EasyRelativeLayout navgridPictureAdapterRoot = (EasyRelativeLayout) rootView;

      id = R.id.tv_navgrid_picture_name;
      TextView tvNavgridPictureName = ViewBindings.findChildViewById(rootView, id);
      if (tvNavgridPictureName == null) {
        break missingId;
      }

      // Passes the same root object twice, once as rootView and once as navgridPictureAdapterRoot.
      return new CmsComponentNavgridPictureAdapterBinding((EasyRelativeLayout) rootView,
          ivNavgridPictureImage, navgridPictureAdapterRoot, tvNavgridPictureName);
    }
    // If the image is found but tv_navgrid_picture_name is not, id is
    // R.id.tv_navgrid_picture_name, and the message shows its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
