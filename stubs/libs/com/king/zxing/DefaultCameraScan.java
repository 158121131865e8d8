// Stand-in for ZXingLite 2.x (com.github.jenly1314:zxing-lite, package com.king.zxing; not served
// here): the scanner CaptureActivity uses. startCamera() shows the run's frame (see CameraScan) in
// the PreviewView and, while analysis is on, decodes it with the analyzer on a worker thread; a code
// found is reported on the main thread (with a short vibration when asked for).
package com.king.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.config.CameraConfig;
import com.king.zxing.util.CodeUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultCameraScan extends CameraScan {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private final Context context;
  private final PreviewView previewView;
  private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "CameraScan");
    t.setDaemon(true);
    return t;
  });
  private CameraConfig cameraConfig;
  private Analyzer analyzer = new MultiFormatAnalyzer();
  private volatile boolean analyzeImage = true;
  private boolean vibrate;
  private boolean playBeep;
  private boolean needAutoZoom;
  private OnScanResultCallback callback;
  private volatile boolean running;
  private ImageView frameView;

  public DefaultCameraScan(Context context, PreviewView previewView) {
    this.context = context;
    this.previewView = previewView;
  }

  @Override
  public CameraScan setCameraConfig(CameraConfig cameraConfig) {
    // The config is stored but never read in this stub, so the preview size it asks for has no
    // effect. ZXingLite applies it to the CameraX preview and analysis.
    this.cameraConfig = cameraConfig;
    return this;
  }

  @Override
  public CameraScan setAnalyzer(Analyzer analyzer) {
    this.analyzer = analyzer;
    return this;
  }

  @Override
  public CameraScan setAnalyzeImage(boolean analyze) {
    boolean resumed = analyze && !analyzeImage;
    this.analyzeImage = analyze;
    if (resumed && running) {
      scanFrame();
    }
    return this;
  }

  @Override
  public CameraScan setVibrate(boolean vibrate) {
    this.vibrate = vibrate;
    return this;
  }

  @Override
  public CameraScan setPlayBeep(boolean playBeep) {
    // Stored only: this stub never plays a beep. ZXingLite beeps on a found code when this is on.
    this.playBeep = playBeep;
    return this;
  }

  @Override
  public CameraScan setNeedAutoZoom(boolean needAutoZoom) {
    // Stored only: this stub never zooms. ZXingLite zooms in on a small code when this is on.
    this.needAutoZoom = needAutoZoom;
    return this;
  }

  @Override
  public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
    this.callback = callback;
    return this;
  }

  @Override
  public void startCamera() {
    running = true;
    Bitmap frame = currentFrame();
    if (previewView != null && frame != null) {
      if (frameView == null) {
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        previewView.addView(frameView, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      }
      frameView.setImageBitmap(frame);
    }
    // The frame is analysed once per start, and again only when analysis is switched back on.
    // ZXingLite keeps analysing every camera frame until a code is found.
    scanFrame();
  }

  @Override
  public void stopCamera() {
    running = false;
  }

  @Override
  public void release() {
    running = false;
    worker.shutdownNow();
  }

  private static Bitmap currentFrame() {
    Bitmap frame = getRunFrame();
    if (frame == null) {
      String path = System.getProperty("zxing.camera.frame");
      if (path != null && !path.isEmpty()) {
        frame = BitmapFactory.decodeFile(path);
      }
    }
    return frame;
  }

  private void scanFrame() {
    final Bitmap frame = currentFrame();
    final Analyzer a = analyzer;
    if (frame == null || a == null || worker.isShutdown()) {
      return;
    }
    worker.execute(() -> {
      if (!running || !analyzeImage) {
        return;
      }
      int w = frame.getWidth();
      int h = frame.getHeight();
      final Result result = a.analyze(CodeUtils.luminance(frame), w, h);
      if (result == null) {
        return;
      }
      MAIN.post(() -> {
        if (!running || !analyzeImage) {
          return;
        }
        if (vibrate) {
          vibrate();
        }
        OnScanResultCallback c = callback;
        if (c != null) {
          c.onScanResultCallback(result);
        }
      });
    });
  }

  private void vibrate() {
    try {
      Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      if (vibrator != null && vibrator.hasVibrator()) {
        vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
      }
    } catch (RuntimeException e) {
      // no VIBRATE permission: scan silently
    }
  }
}
