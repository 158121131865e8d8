// Stand-in for Umeng U-Share (com.umeng.socialize, share-core/share-wx/share-dingding; not served here): the share targets.
package com.umeng.socialize.bean;

import java.util.Locale;

/**
 * Only three targets are defined here; the real enum has many more, such as QQ and SINA.
 */
public enum SHARE_MEDIA {
  WEIXIN("com.tencent.mm"),
  WEIXIN_CIRCLE("com.tencent.mm"),
  LINE("jp.naver.line.android");

  private final String appPackage;

  SHARE_MEDIA(String appPackage) {
    this.appPackage = appPackage;
  }

  /** The platform's key, in lower case (e.g. "line"). */
  public String getName() {
    return name().toLowerCase(Locale.ROOT);
  }

  /** The package of the platform's own app, which a share goes through. */
  public String getAppPackage() {
    return appPackage;
  }
}
