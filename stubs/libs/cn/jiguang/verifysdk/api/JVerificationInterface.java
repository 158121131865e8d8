// Stand-in for JiGuang JVerification (cn.jiguang.verifysdk, not served here). It answers as on a
// device where operator one-key login is unavailable (no SIM with mobile data): the SDK initialises,
// checkVerifyEnable is false, a pre-fetch fails and loginAuth reports 6001 (no token), so the app
// takes its own login pages. Callbacks arrive later on the main thread, as the SDK's do.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class JVerificationInterface {
  public static final int CODE_INIT_SUCCESS = 8000;
  public static final int CODE_LOGIN_SUCCESS = 6000;
  public static final int CODE_LOGIN_FAILED = 6001;
  public static final int CODE_PRELOGIN_FAILED = 7001;

  private static final String TAG = "JVerification";
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private static volatile boolean initialized;
  private static volatile boolean debugMode;
  private static volatile JVerifyUIConfig portraitConfig;
  private static volatile JVerifyUIConfig landscapeConfig;

  private JVerificationInterface() {}

  public static void init(Context context) {
    init(context, 10_000, null);
  }

  public static void init(Context context, RequestCallback<String> callback) {
    init(context, 10_000, callback);
  }

  public static void init(Context context, int timeout, RequestCallback<String> callback) {
    // This is set at once and never fails, so isInitSuccess is already true before the callback
    // runs. The SDK's init can fail, and the timeout is ignored here.
    initialized = true;
    if (callback != null) {
      MAIN.post(() -> callback.onResult(CODE_INIT_SUCCESS, "init success"));
    }
  }

  public static boolean isInitSuccess() {
    return initialized;
  }

  public static void setDebugMode(boolean enable) {
    debugMode = enable;
  }

  /** Whether the network lets the operator verify this phone number: never here. */
  public static boolean checkVerifyEnable(Context context) {
    if (debugMode) {
      Log.d(TAG, "checkVerifyEnable: no operator network for one-key login");
    }
    return false;
  }

  public static void preLogin(Context context, int timeout, PreLoginListener listener) {
    if (listener != null) {
      MAIN.post(() -> listener.onResult(CODE_PRELOGIN_FAILED, "network environment does not support one-key login", null));
    }
  }

  public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
    if (listener != null) {
      MAIN.post(() -> listener.onResult(CODE_LOGIN_FAILED, "fetch token failed: one-key login unavailable", null, null));
    }
  }

  public static void setCustomUIWithConfig(JVerifyUIConfig portrait) {
    setCustomUIWithConfig(portrait, null);
  }

  /**
   * These are only kept: nothing here reads these fields, whereas the SDK styles its authorization
   * page with them.
   */
  public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
    portraitConfig = portrait;
    landscapeConfig = landscape;
  }

  public static void clearPreLoginCache() {
    // nothing was pre-fetched
  }
}
