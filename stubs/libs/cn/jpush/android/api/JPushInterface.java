// Stand-in for JiGuang JPush (cn.jpush.android.api, not served here): there is no push service, so
// init only records that it was asked for; no registration id is ever issued.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
  private static volatile boolean debugMode;
  private static volatile Context initContext;

  private JPushInterface() {}

  public static void setDebugMode(boolean enable) {
    debugMode = enable;
  }

  public static void init(Context context) {
    initContext = context == null ? null : context.getApplicationContext();
  }

  /** Whether init was called. */
  public static boolean isInitialized() {
    return initContext != null;
  }

  public static boolean isDebugMode() {
    return debugMode;
  }

  /** No push service: no registration id. */
  public static String getRegistrationID(Context context) {
    return "";
  }
}
