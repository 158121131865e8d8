// Stand-in for PRDownloader (com.mindorks.android:prdownloader, package com.downloader; not served here): told how far the download is.
package com.downloader;

public interface OnProgressListener {
  void onProgress(Progress progress);
}
