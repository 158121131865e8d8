// Stand-in for Alibaba's Sophix hot-fix SDK (com.aliyun.ams:alicloud-android-hotfix, not served here):
// the application class the manifest names. It creates the application named by the @SophixEntry on
// one of its nested classes, attaches it to the same base context, makes it the process's
// application (ActivityThread / LoadedApk), relays activity lifecycle events to the callbacks the
// entry registers, and forwards onCreate and the component callbacks to it.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class SophixApplication extends Application {
  private static final String TAG = "SophixApplication";

  private Application entry;

  /** The application named by @SophixEntry, once created; null when none is named. */
  public Application getEntryApplication() {
    return entry;
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    Class<? extends Application> entryClass = findEntryClass(getClass());
    if (entryClass == null) {
      Log.w(TAG, "no @SophixEntry in " + getClass().getName());
      return;
    }
    try {
      entry = entryClass.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot create " + entryClass.getName(), e);
    }
    attachEntry(entry, base);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    if (entry == null) {
      return;
    }
    installAsProcessApplication(entry);
    registerActivityLifecycleCallbacks(lifecycleRelay());
    entry.onCreate();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (entry != null) {
      entry.onConfigurationChanged(newConfig);
    }
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    if (entry != null) {
      entry.onLowMemory();
    }
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    if (entry != null) {
      entry.onTrimMemory(level);
    }
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
    if (entry != null) {
      entry.onTerminate();
    }
  }

  private static Class<? extends Application> findEntryClass(Class<?> appClass) {
    for (Class<?> c = appClass; c != null && c != SophixApplication.class; c = c.getSuperclass()) {
      SophixEntry own = c.getAnnotation(SophixEntry.class);
      if (own != null) {
        return own.value();
      }
      for (Class<?> nested : c.getDeclaredClasses()) {
        SophixEntry annotation = nested.getAnnotation(SophixEntry.class);
        if (annotation != null) {
          return annotation.value();
        }
      }
    }
    return null;
  }

  /** Application.attach(Context) sets the loaded apk and calls attachBaseContext. */
  private static void attachEntry(Application app, Context base) {
    try {
      Method attach = Application.class.getDeclaredMethod("attach", Context.class);
      attach.setAccessible(true);
      attach.invoke(app, base);
      return;
    } catch (ReflectiveOperationException | RuntimeException e) {
      Log.w(TAG, "Application.attach unavailable, attaching the base context only", e);
    }
    try {
      Method attachBase = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
      attachBase.setAccessible(true);
      attachBase.invoke(app, base);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot attach " + app.getClass().getName(), e);
    }
  }

  /** Makes getApplicationContext() and ActivityThread.currentApplication() answer the entry. */
  private void installAsProcessApplication(Application app) {
    try {
      Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
      Object thread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
      if (thread == null) {
        return;
      }
      Field initial = activityThreadClass.getDeclaredField("mInitialApplication");
      initial.setAccessible(true);
      if (initial.get(thread) == this) {
        initial.set(thread, app);
      }
      Field all = activityThreadClass.getDeclaredField("mAllApplications");
      all.setAccessible(true);
      @SuppressWarnings("unchecked")
      List<Application> apps = (List<Application>) all.get(thread);
      if (apps != null) {
        synchronized (apps) {
          int index = apps.indexOf(this);
          if (index >= 0) {
            apps.set(index, app);
          } else if (!apps.contains(app)) {
            apps.add(app);
          }
        }
      }
      Field bound = activityThreadClass.getDeclaredField("mBoundApplication");
      bound.setAccessible(true);
      Object bindData = bound.get(thread);
      if (bindData != null) {
        Field info = bindData.getClass().getDeclaredField("info");
        info.setAccessible(true);
        replaceLoadedApkApplication(info.get(bindData), app);
      }
      Field loadedApkOfBase = Class.forName("android.app.ContextImpl").getDeclaredField("mPackageInfo");
      loadedApkOfBase.setAccessible(true);
      Context base = getBaseContext();
      if (base != null && base.getClass().getName().equals("android.app.ContextImpl")) {
        replaceLoadedApkApplication(loadedApkOfBase.get(base), app);
      }
    } catch (ReflectiveOperationException | RuntimeException e) {
      Log.w(TAG, "could not install " + app.getClass().getName() + " as the process application", e);
    }
  }

  private void replaceLoadedApkApplication(Object loadedApk, Application app) throws ReflectiveOperationException {
    if (loadedApk == null) {
      return;
    }
    Field field = loadedApk.getClass().getDeclaredField("mApplication");
    field.setAccessible(true);
    Object current = field.get(loadedApk);
    if (current == null || current == this) {
      field.set(loadedApk, app);
    }
  }

  /** The callbacks the entry application has registered on itself, in order. */
  private List<ActivityLifecycleCallbacks> entryCallbacks() {
    try {
      Field field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
      field.setAccessible(true);
      Object list = field.get(entry);
      if (list instanceof List) {
        synchronized (list) {
          @SuppressWarnings("unchecked")
          List<ActivityLifecycleCallbacks> copy = new ArrayList<>((List<ActivityLifecycleCallbacks>) list);
          return copy;
        }
      }
    } catch (ReflectiveOperationException | RuntimeException e) {
      Log.w(TAG, "cannot read the entry's lifecycle callbacks", e);
    }
    return new ArrayList<>();
  }

  /**
   * Activities report to the manifest's application; this relay passes each lifecycle event (every method of
   * ActivityLifecycleCallbacks) on to the entry's callbacks.
   */
  private ActivityLifecycleCallbacks lifecycleRelay() {
    return (ActivityLifecycleCallbacks) Proxy.newProxyInstance(
        ActivityLifecycleCallbacks.class.getClassLoader(),
        new Class<?>[] {ActivityLifecycleCallbacks.class},
        (proxy, method, args) -> {
          if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
              case "equals": return proxy == args[0];
              case "hashCode": return System.identityHashCode(proxy);
              default: return "SophixApplication.lifecycleRelay";
            }
          }
          for (ActivityLifecycleCallbacks c : entryCallbacks()) {
            try {
              method.invoke(c, args);
            } catch (InvocationTargetException e) {
              throw e.getCause();
            }
          }
          return null;
        });
  }
}
