// Stand-in for Alibaba's Sophix hot-fix SDK (com.aliyun.ams:alicloud-android-hotfix, not served here):
// keeps the settings of the builder chain; there is no patch server, so no patch is ever found or
// loaded and the listener hears "no patch" / "no update".
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public final class SophixManager {
  private static final String TAG = "Sophix";
  private static final SophixManager INSTANCE = new SophixManager();

  private Application context;
  private String appVersion;
  private String idSecret;
  private boolean enableDebug;
  private boolean fullLog;
  private PatchLoadStatusListener listener;
  private boolean initialized;

  private SophixManager() {}

  public static SophixManager getInstance() {
    return INSTANCE;
  }

  public synchronized SophixManager setContext(Application context) {
    this.context = context;
    return this;
  }

  public synchronized SophixManager setAppVersion(String appVersion) {
    this.appVersion = appVersion;
    return this;
  }

  /** Keeps only the app id; the secret and RSA key are not stored or checked. */
  public synchronized SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
    this.idSecret = idSecret;
    return this;
  }

  public synchronized SophixManager setEnableDebug(boolean enableDebug) {
    this.enableDebug = enableDebug;
    return this;
  }

  public synchronized SophixManager setEnableFullLog() {
    this.fullLog = true;
    return this;
  }

  public synchronized SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
    this.listener = listener;
    return this;
  }

  /** Looks for a local patch: there is none. */
  public void initialize() {
    PatchLoadStatusListener l;
    synchronized (this) {
      initialized = true;
      l = listener;
    }
    report(l, PatchStatus.MODE_LOAD, PatchStatus.CODE_LOAD_NO_PATCH, "no local patch");
  }

  /** Asks for a newer patch: there is none for this app version. */
  public void queryAndLoadNewPatch() {
    PatchLoadStatusListener l;
    synchronized (this) {
      if (!initialized) {
        Log.w(TAG, "queryAndLoadNewPatch before initialize");
        return;
      }
      l = listener;
    }
    report(l, PatchStatus.MODE_QUERY, PatchStatus.CODE_REQ_NOUPDATE, "no patch for version " + appVersion);
  }

  public synchronized boolean isInitialized() {
    return initialized;
  }

  private void report(PatchLoadStatusListener l, int mode, int code, String info) {
    if (enableDebug || fullLog) {
      Log.i(TAG, "mode=" + mode + " code=" + code + " info=" + info);
    }
    if (l != null) {
      // The last argument is always 0 in this stub, because no patch is ever handled; the SDK
      // passes the version of the patch it loaded.
      l.onLoad(mode, code, info, 0);
    }
  }
}
