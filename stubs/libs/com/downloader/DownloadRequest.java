// Stand-in for PRDownloader (com.mindorks.android:prdownloader, package com.downloader; not served
// here): one download. start() fetches the URL over HttpURLConnection on a worker thread into
// dirPath/fileName (written to a ".temp" file, renamed when complete) and calls the listeners on the
// main thread: start, progress (at most every 100 ms, and at the end), then complete or error;
// cancel() stops it, removes the partial file and calls the cancel listener. Nothing is resumed
// across runs.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Never called: this stub has no pause or resume. In the library, PRDownloader.pause(id) fires
 * this listener and resume(id) carries on the same download.
 */
public class DownloadRequest {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "PRDownloader");
    t.setDaemon(true);
    return t;
  });
  private static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();
  private static final int MAX_REDIRECTS = 5;

  private final String url;
  private final String dirPath;
  private final String fileName;
  private final int downloadId;
  private OnStartOrResumeListener onStartOrResumeListener;
  private OnPauseListener onPauseListener;
  private OnCancelListener onCancelListener;
  private OnProgressListener onProgressListener;
  private OnDownloadListener onDownloadListener;
  private volatile boolean cancelled;
  private volatile HttpURLConnection connection;

  DownloadRequest(String url, String dirPath, String fileName) {
    this.url = url;
    this.dirPath = dirPath;
    this.fileName = fileName;
    this.downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode();
  }

  public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
    this.onStartOrResumeListener = listener;
    return this;
  }

  public DownloadRequest setOnPauseListener(OnPauseListener listener) {
    this.onPauseListener = listener;
    return this;
  }

  public DownloadRequest setOnCancelListener(OnCancelListener listener) {
    this.onCancelListener = listener;
    return this;
  }

  public DownloadRequest setOnProgressListener(OnProgressListener listener) {
    this.onProgressListener = listener;
    return this;
  }

  public String getUrl() {
    return url;
  }

  public String getDirPath() {
    return dirPath;
  }

  public String getFileName() {
    return fileName;
  }

  public int getDownloadId() {
    return downloadId;
  }

  /** Starts the download and returns its id (the same for the same url, dir and file name). */
  public int start(OnDownloadListener listener) {
    this.onDownloadListener = listener;
    // The same target downloading twice would write one file from two threads: the older stops.
    DownloadRequest previous = RUNNING.put(downloadId, this);
    if (previous != null && previous != this) {
      previous.cancelQuietly();
    }
    WORKERS.execute(this::run);
    return downloadId;
  }

  static void cancel(int downloadId) {
    DownloadRequest request = RUNNING.get(downloadId);
    if (request != null) {
      request.cancelNow();
    }
  }

  static void cancelAll() {
    for (DownloadRequest request : RUNNING.values()) {
      request.cancelNow();
    }
  }

  private void cancelNow() {
    if (cancelled) {
      return;
    }
    cancelQuietly();
    OnCancelListener l = onCancelListener;
    if (l != null) {
      MAIN.post(l::onCancel);
    }
  }

  private void cancelQuietly() {
    cancelled = true;
    RUNNING.remove(downloadId, this);
    HttpURLConnection c = connection;
    if (c != null) {
      c.disconnect();
    }
  }

  private void run() {
    if (cancelled) {
      return;
    }
    final OnStartOrResumeListener startListener = onStartOrResumeListener;
    if (startListener != null) {
      MAIN.post(() -> {
        if (!cancelled) startListener.onStartOrResume();
      });
    }
    PRDownloaderConfig config = PRDownloader.config();
    File dir = new File(dirPath);
    File target = new File(dir, fileName);
    File temp = new File(dir, fileName + ".temp");
    HttpURLConnection c = null;
    try {
      if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
        throw new IOException("cannot create " + dir);
      }
      URL current = new URL(url);
      int code;
      for (int redirects = 0; ; redirects++) {
        c = (HttpURLConnection) current.openConnection();
        connection = c;
        c.setConnectTimeout(config.getConnectTimeout());
        c.setReadTimeout(config.getReadTimeout());
        c.setInstanceFollowRedirects(false);
        code = c.getResponseCode();
        if (code >= 300 && code < 400 && c.getHeaderField("Location") != null && redirects < MAX_REDIRECTS) {
          current = new URL(current, c.getHeaderField("Location"));
          c.disconnect();
          continue;
        }
        break;
      }
      if (code < 200 || code >= 300) {
        String message = c.getResponseMessage();
        fail(new Error(true, false, code, message, null));
        return;
      }
      long total = c.getContentLengthLong();
      long written = 0;
      long lastReport = 0;
      // Opening the temp file this way truncates it, so bytes from an earlier attempt are always
      // dropped and the download starts from zero. The library instead carries on a paused
      // download from the bytes already written.
      try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
          if (cancelled) {
            break;
          }
          out.write(buffer, 0, n);
          written += n;
          long now = System.currentTimeMillis();
          if (now - lastReport >= 100) {
            lastReport = now;
            progress(written, total);
          }
        }
      }
      if (cancelled) {
        temp.delete();
        return;
      }
      progress(written, total == -1 ? written : total);
      if (target.exists() && !target.delete()) {
        throw new IOException("cannot replace " + target);
      }
      if (!temp.renameTo(target)) {
        throw new IOException("cannot move " + temp + " to " + target);
      }
      RUNNING.remove(downloadId, this);
      final OnDownloadListener l = onDownloadListener;
      MAIN.post(() -> {
        if (!cancelled && l != null) l.onDownloadComplete();
      });
    } catch (IOException | RuntimeException e) {
      temp.delete();
      if (!cancelled) {
        fail(new Error(false, true, 0, null, e));
      }
    } finally {
      if (c != null) {
        c.disconnect();
      }
      connection = null;
    }
  }

  private void progress(long current, long total) {
    final OnProgressListener l = onProgressListener;
    if (l != null) {
      final Progress p = new Progress(current, total);
      MAIN.post(() -> {
        if (!cancelled) l.onProgress(p);
      });
    }
  }

  private void fail(Error error) {
    RUNNING.remove(downloadId, this);
    final OnDownloadListener l = onDownloadListener;
    MAIN.post(() -> {
      if (!cancelled && l != null) l.onError(error);
    });
  }
}
