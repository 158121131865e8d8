// Stand-in for ZXingLite 2.x (com.github.jenly1314:zxing-lite, package com.king.zxing; not served here): the scanner behind CaptureActivity. There is no CameraX here: the camera's frames are the
// picture the run sets, by setRunFrame(...) (a test) or the system property "zxing.camera.frame"
// (an image file); with none set the preview stays empty and nothing is scanned.
package com.king.zxing;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;
import com.king.zxing.config.CameraConfig;

public abstract class CameraScan {
  /** The extra holding the scanned text in the result of a scan screen. */
  public static final String SCAN_RESULT = "SCAN_RESULT";

  private static volatile Bitmap runFrame;

  /** Told of each code found; return true when handled, false to let the scan screen return it. */
  public interface OnScanResultCallback {
    boolean onScanResultCallback(Result result);
  }

  /** Sets the picture every camera shows from now on; null clears it. */
  public static void setRunFrame(Bitmap frame) {
    runFrame = frame;
  }

  static Bitmap getRunFrame() {
    return runFrame;
  }

  /** The scanned text of a scan screen's result, or null. */
  public static String parseScanResult(Intent data) {
    return data == null ? null : data.getStringExtra(SCAN_RESULT);
  }

  public abstract CameraScan setCameraConfig(CameraConfig cameraConfig);

  public abstract CameraScan setAnalyzer(Analyzer analyzer);

  public abstract CameraScan setAnalyzeImage(boolean analyze);

  public abstract CameraScan setVibrate(boolean vibrate);

  public abstract CameraScan setPlayBeep(boolean playBeep);

  public abstract CameraScan setNeedAutoZoom(boolean needAutoZoom);

  public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);

  public abstract void startCamera();

  public abstract void stopCamera();

  public abstract void release();
}
