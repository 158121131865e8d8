// Stand-in for PRDownloader (com.mindorks.android:prdownloader, package com.downloader; not served here): told that the download was cancelled.
package com.downloader;

public interface OnCancelListener {
  void onCancel();
}
