// Stand-in for PRDownloader (com.mindorks.android:prdownloader, package com.downloader; not served here): told that the download was paused.
package com.downloader;

public interface OnPauseListener {
  void onPause();
}
