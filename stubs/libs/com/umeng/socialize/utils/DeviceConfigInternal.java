// Stand-in for Umeng U-Share (com.umeng.socialize, share-core/share-wx/share-dingding; not served here): the application context the share SDK keeps.
package com.umeng.socialize.utils;

import android.content.Context;

public final class DeviceConfigInternal {
  /** The application context; set from the first share object or action, else the process's application. */
  public static Context context = currentApplication();

  private DeviceConfigInternal() {}

  /** Remembers the application context of {@code any}, if none is kept yet. */
  public static void remember(Context any) {
    if (context == null && any != null) {
      context = any.getApplicationContext();
    }
  }

  private static Context currentApplication() {
    try {
      return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException | RuntimeException e) {
      return null;
    }
  }
}
