/*
 * Holds typed references to the views of the virtual_aggregation_load_more_view layout, whose root
 * bind casts to FrameLayout. Inflation goes through inflate, which hands the new root to bind.
 * bind searches for eight child IDs in a fixed order and either builds the binding with all of
 * them or throws for the first one it cannot find. It only stores these references and changes
 * nothing about the views' visibility or content, which is left to the code that uses the binding.
 */
package com.alvito.maxstore.mod.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvito.maxstore.mod.category.R;

public final class VirtualAggregationLoadMoreViewBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; a FrameLayout because bind casts it to one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LottieAnimationView, so animation calls can be made on it directly without casting.
   */
  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final FrameLayout virtualLoadMoreLoadCompleteView;

  @NonNull
  public final FrameLayout virtualLoadMoreLoadEndView;

  @NonNull
  public final FrameLayout virtualLoadMoreLoadFailView;

  @NonNull
  public final LinearLayout virtualLoadMoreLoadingView;

  @NonNull
  public final FrameLayout virtualLoadingTheNextCategory;

  @NonNull
  public final FrameLayout virtualScrollUpToSeeTheNextCategory;

  /**
   * Only bind calls this private constructor, after each argument has been checked for null.
   */
  private VirtualAggregationLoadMoreViewBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView loading, @NonNull TextView tvPrompt,
      @NonNull FrameLayout virtualLoadMoreLoadCompleteView,
      @NonNull FrameLayout virtualLoadMoreLoadEndView,
      @NonNull FrameLayout virtualLoadMoreLoadFailView,
      @NonNull LinearLayout virtualLoadMoreLoadingView,
      @NonNull FrameLayout virtualLoadingTheNextCategory,
      @NonNull FrameLayout virtualScrollUpToSeeTheNextCategory) {
    this.rootView = rootView;
    this.loading = loading;
    this.tvPrompt = tvPrompt;
    this.virtualLoadMoreLoadCompleteView = virtualLoadMoreLoadCompleteView;
    this.virtualLoadMoreLoadEndView = virtualLoadMoreLoadEndView;
    this.virtualLoadMoreLoadFailView = virtualLoadMoreLoadFailView;
    this.virtualLoadMoreLoadingView = virtualLoadMoreLoadingView;
    this.virtualLoadingTheNextCategory = virtualLoadingTheNextCategory;
    this.virtualScrollUpToSeeTheNextCategory = virtualScrollUpToSeeTheNextCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualAggregationLoadMoreViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no parent is consulted
    // for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualAggregationLoadMoreViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches (false), so the returned View is this layout's root; the optional
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.virtual_aggregation_load_more_view, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualAggregationLoadMoreViewBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is updated, so a break leaves the offending ID in it for the error
    // message below.
    missingId: {
      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.virtual_load_more_load_complete_view;
      FrameLayout virtualLoadMoreLoadCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (virtualLoadMoreLoadCompleteView == null) {
        break missingId;
      }

      id = R.id.virtual_load_more_load_end_view;
      FrameLayout virtualLoadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
      if (virtualLoadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.virtual_load_more_load_fail_view;
      FrameLayout virtualLoadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
      if (virtualLoadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.virtual_load_more_loading_view;
      LinearLayout virtualLoadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (virtualLoadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.virtual_loading_the_next_category;
      FrameLayout virtualLoadingTheNextCategory = ViewBindings.findChildViewById(rootView, id);
      if (virtualLoadingTheNextCategory == null) {
        break missingId;
      }

      // Last check; only when it passes does control reach the return and build the binding.
      id = R.id.virtual_scroll_up_to_see_the_next_category;
      FrameLayout virtualScrollUpToSeeTheNextCategory = ViewBindings.findChildViewById(rootView, id);
      if (virtualScrollUpToSeeTheNextCategory == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new VirtualAggregationLoadMoreViewBinding((FrameLayout) rootView, loading, tvPrompt,
          virtualLoadMoreLoadCompleteView, virtualLoadMoreLoadEndView, virtualLoadMoreLoadFailView,
          virtualLoadMoreLoadingView, virtualLoadingTheNextCategory,
          virtualScrollUpToSeeTheNextCategory);
    }
    // Example: with loading found but tv_prompt absent, the break fires at the second step and the
    // message names the tv_prompt resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
