// Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served here): register(view) puts a LoadLayout in the
// view's place (same parent, index and layout params) holding the view and the builder's state pages.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import com.kingja.loadsir.callback.Callback;
import java.util.ArrayList;
import java.util.List;

public class LoadSir {
  private final List<Callback> callbacks;
  private final Class<? extends Callback> defaultCallback;

  private LoadSir(Builder builder) {
    this.callbacks = builder.callbacks;
    this.defaultCallback = builder.defaultCallback;
  }

  public LoadService register(Object target) { return register(target, null); }

  public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
    // Only views are accepted here. The library also registers an Activity, wrapping its content
    // view.
    if (!(target instanceof View)) {
      throw new IllegalArgumentException("this stand-in registers views only");
    }
    View view = (View) target;
    LoadLayout loadLayout = new LoadLayout(view.getContext(), onReloadListener);
    ViewGroup parent = (ViewGroup) view.getParent();
    ViewGroup.LayoutParams lp = view.getLayoutParams();
    int index = -1;
    if (parent != null) {
      index = parent.indexOfChild(view);
      parent.removeView(view);
    }
    loadLayout.setupSuccessLayout(view);
    for (Callback c : callbacks) loadLayout.addCallback(c);
    if (parent != null) {
      if (lp != null) parent.addView(loadLayout, index, lp); else parent.addView(loadLayout, index);
    }
    LoadService service = new LoadService(loadLayout);
    if (defaultCallback != null) service.showCallback(defaultCallback);
    return service;
  }

  public static class Builder {
    private final List<Callback> callbacks = new ArrayList<>();
    private Class<? extends Callback> defaultCallback;

    public Builder addCallback(Callback callback) {
      callbacks.add(callback);
      return this;
    }

    public Builder setDefaultCallback(Class<? extends Callback> callback) {
      defaultCallback = callback;
      return this;
    }

    public LoadSir build() { return new LoadSir(this); }
  }
}
