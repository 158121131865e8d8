// Stand-in for LoadSir (not served here): switches the registered view's wrapper between its states.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

public class LoadService<T> {
  private final LoadLayout loadLayout;

  LoadService(LoadLayout loadLayout) { this.loadLayout = loadLayout; }

  public LoadLayout getLoadLayout() { return loadLayout; }

  public void showSuccess() { loadLayout.showCallback(SuccessCallback.class); }

  public void showCallback(Class<? extends Callback> callback) { loadLayout.showCallback(callback); }

  public Class<? extends Callback> getCurrentCallback() { return loadLayout.getCurrentCallback(); }
}
