/*
 * Binds the fragment_multi_tab_web_reuse layout: a FrameLayout root holding a progress bar and a
 * separate FrameLayout container for web content. inflate creates the layout detached, adds it to
 * the parent only when asked, and delegates to bind. bind resolves both children by id and either
 * returns the binding or throws naming the missing one.
 */
package com.alvito.maxstore.mod.multitabmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvito.maxstore.mod.multitabmall.R;

public final class FragmentMultiTabWebReuseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar mtProgress;

  @NonNull
  public final FrameLayout mtWebContainer;

  private FragmentMultiTabWebReuseBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar mtProgress, @NonNull FrameLayout mtWebContainer) {
    this.rootView = rootView;
    this.mtProgress = mtProgress;
    this.mtWebContainer = mtWebContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiTabWebReuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiTabWebReuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_tab_web_reuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiTabWebReuseBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // The progress bar is looked up first, so when both children are absent the error names
    // mt_progress; id is left on whichever view's lookup failed when the block is exited.
    missingId: {
      id = R.id.mt_progress;
      ProgressBar mtProgress = ViewBindings.findChildViewById(rootView, id);
      if (mtProgress == null) {
        break missingId;
      }

      id = R.id.mt_web_container;
      FrameLayout mtWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (mtWebContainer == null) {
        break missingId;
      }

      return new FragmentMultiTabWebReuseBinding((FrameLayout) rootView, mtProgress,
          mtWebContainer);
    }
    // The resource name of the failed id gives a message ending in id/mt_web_container when only
    // the container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
