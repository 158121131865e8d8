// Stand-in for PRDownloader (com.mindorks.android:prdownloader, package com.downloader; not served here): told how the download ended.
package com.downloader;

public interface OnDownloadListener {
  void onDownloadComplete();

  void onError(Error error);
}
