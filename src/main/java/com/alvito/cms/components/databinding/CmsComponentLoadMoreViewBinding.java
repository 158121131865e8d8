/*
 * Inflates or binds a loading footer view with a FrameLayout root that holds four separate
 * containers, one each for the complete, end, fail and loading states, plus a Lottie animation
 * view and a prompt TextView. inflate builds the view tree and passes it to bind. bind finds each
 * of the six children by id and keeps them in final fields for callers to show, hide or fill.
 * Lookup stops at the first missing child and throws, naming that child's resource, so a returned
 * binding never holds a null view.
 */
package com.alvito.cms.components.databinding;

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
import com.alvito.cms.components.R;

public final class CmsComponentLoadMoreViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadMoreLoadCompleteView;

  @NonNull
  public final FrameLayout loadMoreLoadEndView;

  @NonNull
  public final FrameLayout loadMoreLoadFailView;

  /**
   * Unlike the other three state containers, this one is a LinearLayout, so the field type must
   * change with the layout if its root tag changes.
   */
  @NonNull
  public final LinearLayout loadMoreLoadingView;

  /**
   * The animation view found by the id loading; it is held separately from the loading container
   * in loadMoreLoadingView.
   */
  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final TextView tvPrompt;

  private CmsComponentLoadMoreViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadMoreLoadCompleteView, @NonNull FrameLayout loadMoreLoadEndView,
      @NonNull FrameLayout loadMoreLoadFailView, @NonNull LinearLayout loadMoreLoadingView,
      @NonNull LottieAnimationView loading, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
    this.loadMoreLoadEndView = loadMoreLoadEndView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
    this.loading = loading;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsComponentLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root keeps no LayoutParams from its XML, so whoever adds it
    // must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsComponentLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the footer root itself. Attaching is done with
    // addView so that bind gets that root, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cms_component_load_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsComponentLoadMoreViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup, so a break leaves it set to the first child that is
    // absent; the six children are checked in the order they are assigned below.
    missingId: {
      id = R.id.load_more_load_complete_view;
      FrameLayout loadMoreLoadCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadCompleteView == null) {
        break missingId;
      }

      id = R.id.load_more_load_end_view;
      FrameLayout loadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      LinearLayout loadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingView == null) {
        break missingId;
      }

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

      // The root is cast to FrameLayout, so the layout's top element must be a FrameLayout or this
      // throws ClassCastException.
      return new CmsComponentLoadMoreViewBinding((FrameLayout) rootView, loadMoreLoadCompleteView,
          loadMoreLoadEndView, loadMoreLoadFailView, loadMoreLoadingView, loading, tvPrompt);
    }
    // If the first three containers are found but load_more_loading_view is not, id is
    // R.id.load_more_loading_view and the message carries its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
