// Stand-in for ZXingLite 2.x (com.github.jenly1314:zxing-lite, package com.king.zxing; not served here): a camera config that asks for a preview near the screen's resolution (capped at 1080p on the
// short side).
package com.king.zxing.config;

import android.content.Context;
import android.util.DisplayMetrics;

public class ResolutionCameraConfig extends CameraConfig {
  public static final int IMAGE_QUALITY_1080P = 1080;
  public static final int IMAGE_QUALITY_720P = 720;

  private final int targetWidth;
  private final int targetHeight;

  public ResolutionCameraConfig(Context context) {
    this(context, IMAGE_QUALITY_1080P);
  }

  public ResolutionCameraConfig(Context context, int imageQuality) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
    int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
    int w = Math.min(shortSide > 0 ? shortSide : imageQuality, imageQuality);
    float aspect = shortSide > 0 ? longSide / (float) shortSide : 16f / 9f;
    this.targetWidth = w;
    this.targetHeight = Math.round(w * aspect);
  }

  @Override
  public int getTargetWidth() {
    return targetWidth;
  }

  @Override
  public int getTargetHeight() {
    return targetHeight;
  }
}
