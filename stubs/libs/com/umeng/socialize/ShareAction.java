// Stand-in for Umeng U-Share (com.umeng.socialize, share-core/share-wx/share-dingding; not served here): one share. A share goes through the platform's own app, which is not installed here, so after
// onStart the listener hears onError on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.DeviceConfigInternal;

public class ShareAction {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private final Activity activity;
  private Object media;
  private SHARE_MEDIA platform;
  private UMShareListener listener;

  public ShareAction(Activity activity) {
    this.activity = activity;
    DeviceConfigInternal.remember(activity);
  }

  public ShareAction withMedia(UMWeb web) {
    this.media = web;
    return this;
  }

  public ShareAction withMedia(UMImage image) {
    this.media = image;
    return this;
  }

  public ShareAction setPlatform(SHARE_MEDIA platform) {
    this.platform = platform;
    return this;
  }

  public ShareAction setCallback(UMShareListener listener) {
    this.listener = listener;
    return this;
  }

  public Object getMedia() {
    return media;
  }

  public SHARE_MEDIA getPlatform() {
    return platform;
  }

  public void share() {
    final UMShareListener l = listener;
    final SHARE_MEDIA p = platform;
    // With no listener set, this stub returns without doing anything, while U-Share still starts
    // the share and only has nobody to tell how it ended.
    if (l == null) {
      return;
    }
    MAIN.post(() -> {
      l.onStart(p);
      String app = p == null ? "the platform" : p.getAppPackage();
      l.onError(p, new IllegalStateException("share failed: " + app + " is not installed"));
    });
  }
}
