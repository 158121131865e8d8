// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served here): the base popup. Shown by adding it over
// its activity's decor view (a full-size shadow holding the content container), then onCreate (first time)
// and onShow run; dismiss removes it and runs onDismiss, the dismiss callbacks and, if asked, onDestroy.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePopupView extends FrameLayout {
  private static final String TAG = "XPopup";
  public PopupInfo popupInfo;
  /** The view inflated from getImplLayoutId(), once the popup has been shown. */
  protected View contentView;
  private final FrameLayout container;
  private boolean created = false;
  private boolean showing = false;
  private final List<Runnable> dismissRunnables = new ArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private LifecycleEventObserver lifecycleObserver;
  private Lifecycle observedLifecycle;

  public BasePopupView(@NonNull Context context) {
    super(context);
    container = new FrameLayout(context) {
      @Override
      protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = getMaxWidth();
        int maxH = getMaxHeight();
        if (maxW > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxW) {
          widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.getMode(widthMeasureSpec));
        }
        if (maxH > 0 && MeasureSpec.getSize(heightMeasureSpec) > maxH) {
          heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
    };
    // The content swallows its own taps; a tap on the shadow around it is a touch outside.
    container.setClickable(true);
    setClickable(true);
    setFocusableInTouchMode(true);
    setOnClickListener(v -> {
      if (popupInfo == null || Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
        dismiss();
      }
    });
    addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
  }

  /** The layout inflated into the content container; 0 when the popup builds its views itself. */
  protected int getImplLayoutId() { return 0; }

  protected int getMaxWidth() { return 0; }

  protected int getMaxHeight() { return 0; }

  protected int getPopupWidth() { return 0; }

  protected int getPopupHeight() { return 0; }

  /** Where the content sits in the shadow; subclasses place it. */
  protected LayoutParams contentLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
  }

  protected void onCreate() {}

  protected void beforeShow() {}

  protected void onShow() {}

  protected void onDismiss() {}

  protected void onDestroy() {}

  public FrameLayout getPopupContentView() { return container; }

  public View getPopupImplView() {
    return container.getChildCount() > 0 ? container.getChildAt(0) : container;
  }

  public boolean isShow() { return showing; }

  public boolean isDismiss() { return !showing; }

  /**
   * This stub attaches the popup and calls onShow at once. The library first animates the content
   * in and calls onShow only after that animation ends.
   */
  public BasePopupView show() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      handler.post(this::show);
      return this;
    }
    if (showing) return this;
    Activity activity = findActivity(getContext());
    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
      Log.w(TAG, "no activity to show " + getClass().getName() + " over");
      return this;
    }
    if (popupInfo == null) popupInfo = new PopupInfo();
    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : Color.parseColor("#7F000000"));
    if (!created) {
      int layoutId = getImplLayoutId();
      if (layoutId != 0) {
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
        container.addView(contentView);
      }
    }
    LayoutParams lp = contentLayoutParams();
    if (getPopupWidth() > 0) lp.width = getPopupWidth();
    if (getPopupHeight() > 0) lp.height = getPopupHeight();
    container.setLayoutParams(lp);
    decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    showing = true;
    if (!created) {
      created = true;
      onCreate();
    }
    if (activity instanceof LifecycleOwner && lifecycleObserver == null) {
      observedLifecycle = ((LifecycleOwner) activity).getLifecycle();
      lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
          dismiss();
          destroy();
        }
      };
      observedLifecycle.addObserver(lifecycleObserver);
    }
    beforeShow();
    requestFocus();
    onShow();
    return this;
  }

  /**
   * This stub removes the popup at once. The library plays a dismiss animation first and runs
   * onDismiss and the dismissWith callbacks after it ends.
   */
  public void dismiss() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      handler.post(this::dismiss);
      return;
    }
    if (!showing) return;
    showing = false;
    if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    onDismiss();
    List<Runnable> runs = new ArrayList<>(dismissRunnables);
    dismissRunnables.clear();
    for (Runnable r : runs) r.run();
    if (popupInfo != null && popupInfo.isDestroyOnDismiss) destroy();
  }

  public void dismissWith(Runnable afterDismiss) {
    if (afterDismiss != null) dismissRunnables.add(afterDismiss);
    dismiss();
  }

  public void delayDismiss(long delay) {
    handler.postDelayed(this::dismiss, delay);
  }

  private void destroy() {
    if (observedLifecycle != null && lifecycleObserver != null) {
      observedLifecycle.removeObserver(lifecycleObserver);
    }
    lifecycleObserver = null;
    observedLifecycle = null;
    onDestroy();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
      if (event.getAction() == KeyEvent.ACTION_UP
          && (popupInfo == null || Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed))) {
        dismiss();
      }
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  static Activity findActivity(Context context) {
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) return (Activity) context;
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }
}
