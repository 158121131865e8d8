// Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served here): one state page (loading, empty, error ...)
// that a LoadService swaps in over the registered view.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {
  public interface OnReloadListener {
    void onReload(View v);
  }

  private View rootView;
  private Context context;
  private OnReloadListener onReloadListener;
  private boolean successViewVisible;

  public Callback() {}

  Callback(View view, Context context, OnReloadListener onReloadListener) {
    this.rootView = view;
    this.context = context;
    this.onReloadListener = onReloadListener;
  }

  public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
    this.rootView = view;
    this.context = context;
    this.onReloadListener = onReloadListener;
    return this;
  }

  /** The page's view, inflated once; a tap on it asks for a reload unless onReloadEvent takes it. */
  public View getRootView() {
    if (rootView != null) return rootView;
    int layoutId = onCreateView();
    rootView = LayoutInflater.from(context).inflate(layoutId, null);
    final View view = rootView;
    rootView.setOnClickListener(v -> {
      if (onReloadEvent(context, view)) return;
      if (onReloadListener != null) onReloadListener.onReload(v);
    });
    onViewCreate(context, rootView);
    return rootView;
  }

  public void setSuccessVisible(boolean visible) { this.successViewVisible = visible; }

  /** Whether the real content stays visible under this page. */
  public boolean getSuccessVisible() { return successViewVisible; }

  protected abstract int onCreateView();

  protected void onViewCreate(Context context, View view) {}

  public void onAttach(Context context, View view) {}

  public void onDetach() {}

  protected boolean onReloadEvent(Context context, View view) { return false; }
}
