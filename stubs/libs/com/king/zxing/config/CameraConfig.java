// Stand-in for ZXingLite 2.x (com.github.jenly1314:zxing-lite, package com.king.zxing; not served here): chooses the camera's preview settings.
package com.king.zxing.config;

public class CameraConfig {
  /** The preview size asked for, as width x height in pixels. */
  public int getTargetWidth() {
    return 1080;
  }

  public int getTargetHeight() {
    return 1920;
  }
}
