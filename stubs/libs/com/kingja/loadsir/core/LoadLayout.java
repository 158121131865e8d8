// Stand-in for LoadSir (not served here): the wrapper that takes the registered view's place and shows either
// it or one state page.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
  private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
  private final Callback.OnReloadListener onReloadListener;
  private Class<? extends Callback> currentCallback;
  private View successView;

  public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
    super(context);
    this.onReloadListener = onReloadListener;
  }

  void setupSuccessLayout(View view) {
    successView = view;
    addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    callbacks.put(SuccessCallback.class, new SuccessCallback(view, getContext(), onReloadListener));
    currentCallback = SuccessCallback.class;
  }

  void addCallback(Callback callback) {
    callback.setCallback(null, getContext(), onReloadListener);
    callbacks.put(callback.getClass(), callback);
  }

  /**
   * This runs on the calling thread and rebuilds the page even when that status is already shown.
   * The library posts the switch to the main thread and returns early when the status is shown
   * again.
   */
  public void showCallback(Class<? extends Callback> status) {
    Callback next = callbacks.get(status);
    if (next == null) {
      throw new IllegalArgumentException(status.getSimpleName() + " was not added to the LoadSir builder");
    }
    if (currentCallback != null && currentCallback != status) {
      Callback previous = callbacks.get(currentCallback);
      if (previous != null && !(previous instanceof SuccessCallback)) previous.onDetach();
    }
    // Only the success view and the shown page stay in the wrapper.
    for (int i = getChildCount() - 1; i >= 0; i--) {
      if (getChildAt(i) != successView) removeViewAt(i);
    }
    currentCallback = status;
    if (next instanceof SuccessCallback) {
      successView.setVisibility(View.VISIBLE);
      return;
    }
    successView.setVisibility(next.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
    View page = next.getRootView();
    if (page.getParent() != null) ((FrameLayout) page.getParent()).removeView(page);
    addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    next.onAttach(getContext(), page);
  }

  public Class<? extends Callback> getCurrentCallback() { return currentCallback; }
}
