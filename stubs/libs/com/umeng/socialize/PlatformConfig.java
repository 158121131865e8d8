// Stand-in for Umeng U-Share (com.umeng.socialize, share-core/share-wx/share-dingding; not served here): the platforms' keys and file-provider authorities, kept in memory.
package com.umeng.socialize;

public final class PlatformConfig {
  private static volatile String weixinAppId;
  private static volatile String weixinAppSecret;
  private static volatile String wxFileProvider;
  private static volatile String dingAppKey;
  private static volatile String dingFileProvider;
  private static volatile String wxWorkFileProvider;

  private PlatformConfig() {}

  public static void setWeixin(String appId, String appSecret) {
    weixinAppId = appId;
    weixinAppSecret = appSecret;
  }

  public static void setWXFileProvider(String authority) {
    wxFileProvider = authority;
  }

  public static void setDing(String appKey) {
    dingAppKey = appKey;
  }

  public static void setDingFileProvider(String authority) {
    dingFileProvider = authority;
  }

  public static void setWXWorkFileProvider(String authority) {
    wxWorkFileProvider = authority;
  }

  public static String getWeixinAppId() {
    return weixinAppId;
  }

  public static String getWeixinAppSecret() {
    return weixinAppSecret;
  }

  public static String getWXFileProvider() {
    return wxFileProvider;
  }

  public static String getDingAppKey() {
    return dingAppKey;
  }

  public static String getDingFileProvider() {
    return dingFileProvider;
  }

  public static String getWXWorkFileProvider() {
    return wxWorkFileProvider;
  }
}
