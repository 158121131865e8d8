// Stand-in for PRDownloader (com.mindorks.android:prdownloader, package com.downloader; not served here): starts and cancels downloads; see DownloadRequest.
package com.downloader;

import android.content.Context;

/**
 * The Context argument is ignored here. Unlike the library, this class has no pause, resume or
 * getStatus.
 */
public final class PRDownloader {
  private static volatile PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

  private PRDownloader() {}

  public static void initialize(Context context) {
    initialize(context, PRDownloaderConfig.newBuilder().build());
  }

  public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
    config = downloaderConfig == null ? PRDownloaderConfig.newBuilder().build() : downloaderConfig;
  }

  static PRDownloaderConfig config() {
    return config;
  }

  public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
    return new DownloadRequestBuilder(url, dirPath, fileName);
  }

  public static void cancel(int downloadId) {
    DownloadRequest.cancel(downloadId);
  }

  public static void cancelAll() {
    DownloadRequest.cancelAll();
  }
}
