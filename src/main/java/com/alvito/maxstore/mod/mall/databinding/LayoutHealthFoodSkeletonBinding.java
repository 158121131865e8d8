/*
 * Binds a layout whose EasyRelativeLayout root contains four ShimmerFrameLayout views, found under
 * image, subtitle, tag and title ids. inflate creates the tree and delegates to bind. bind
 * resolves each shimmer container in turn and constructs the binding only once all four are found,
 * so callers can use every field without null checks.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.easyview.EasyRelativeLayout;

public final class LayoutHealthFoodSkeletonBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerFlImage;

  @NonNull
  public final ShimmerFrameLayout shimmerFlSubtitle;

  @NonNull
  public final ShimmerFrameLayout shimmerFlTag;

  @NonNull
  public final ShimmerFrameLayout shimmerFlTitle;

  private LayoutHealthFoodSkeletonBinding(@NonNull EasyRelativeLayout rootView,
      @NonNull ShimmerFrameLayout shimmerFlImage, @NonNull ShimmerFrameLayout shimmerFlSubtitle,
      @NonNull ShimmerFrameLayout shimmerFlTag, @NonNull ShimmerFrameLayout shimmerFlTitle) {
    this.rootView = rootView;
    this.shimmerFlImage = shimmerFlImage;
    this.shimmerFlSubtitle = shimmerFlSubtitle;
    this.shimmerFlTag = shimmerFlTag;
    this.shimmerFlTitle = shimmerFlTitle;
  }

  @Override
  @NonNull
  public EasyRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthFoodSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthFoodSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; addView attaches it only
    // when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_health_food_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthFoodSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Four lookups run, each overwriting id before it searches. For example, when the subtitle
    // container is missing, id ends as R.id.shimmer_fl_subtitle and the tag and title lookups
    // never run.
    missingId: {
      id = R.id.shimmer_fl_image;
      ShimmerFrameLayout shimmerFlImage = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFlImage == null) {
        break missingId;
      }

      id = R.id.shimmer_fl_subtitle;
      ShimmerFrameLayout shimmerFlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFlSubtitle == null) {
        break missingId;
      }

      id = R.id.shimmer_fl_tag;
      ShimmerFrameLayout shimmerFlTag = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFlTag == null) {
        break missingId;
      }

      id = R.id.shimmer_fl_title;
      ShimmerFrameLayout shimmerFlTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFlTitle == null) {
        break missingId;
      }

      // All four containers exist at this point; the root must be an EasyRelativeLayout for the
      // cast to succeed.
      return new LayoutHealthFoodSkeletonBinding((EasyRelativeLayout) rootView, shimmerFlImage,
          shimmerFlSubtitle, shimmerFlTag, shimmerFlTitle);
    }
    // Resolves the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
