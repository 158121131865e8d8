// Stand-in for PRDownloader (com.mindorks.android:prdownloader, package com.downloader; not served here): told that the download began.
package com.downloader;

public interface OnStartOrResumeListener {
  void onStartOrResume();
}
