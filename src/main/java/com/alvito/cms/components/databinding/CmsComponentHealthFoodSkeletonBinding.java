/*
 * Binds the cms_component_health_food_skeleton layout, whose four required child views are
 * ShimmerFrameLayout instances, under an EasyRelativeLayout root. inflate hands the new tree to
 * bind, which looks up each view, throws on the first one missing, and otherwise builds the
 * instance through the private constructor. The binding only holds references; it never starts or
 * stops a shimmer, so callers must drive the animation through these fields.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.easyview.EasyRelativeLayout;

public final class CmsComponentHealthFoodSkeletonBinding implements ViewBinding {
  @NonNull
  private final EasyRelativeLayout rootView;

  /**
   * The four shimmer fields are independent views; a caller that wants them in step has to act on
   * each one.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFlImage;

  @NonNull
  public final ShimmerFrameLayout shimmerFlSubtitle;

  @NonNull
  public final ShimmerFrameLayout shimmerFlTag;

  @NonNull
  public final ShimmerFrameLayout shimmerFlTitle;

  private CmsComponentHealthFoodSkeletonBinding(@NonNull EasyRelativeLayout rootView,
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
  public static CmsComponentHealthFoodSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout_* attributes are not applied until a
    // parent sets LayoutParams on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentHealthFoodSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams that match parent while
    // still returning the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.cms_component_health_food_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up shimmer_fl_image, shimmer_fl_subtitle, shimmer_fl_tag and shimmer_fl_title in that
   * order; if, say, shimmer_fl_tag is missing, the two earlier lookups succeed, id keeps
   * R.id.shimmer_fl_tag, and the error names it.
   */
  @NonNull
  public static CmsComponentHealthFoodSkeletonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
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

      // Reached only when all four lookups succeeded; rootView must be an EasyRelativeLayout or
      // the cast fails.
      return new CmsComponentHealthFoodSkeletonBinding((EasyRelativeLayout) rootView, shimmerFlImage,
          shimmerFlSubtitle, shimmerFlTag, shimmerFlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
