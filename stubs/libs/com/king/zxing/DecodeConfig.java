// Stand-in for ZXingLite 2.x (com.github.jenly1314:zxing-lite, package com.king.zxing; not served here): how camera frames are decoded: the hints, and whether the whole frame or a centred square
// (areaRectRatio of the shorter side, moved by the offsets in pixels) is read.
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class DecodeConfig {
  private Map<DecodeHintType, Object> hints = DecodeFormatManager.DEFAULT_HINTS;
  private boolean fullAreaScan;
  private float areaRectRatio = 0.8f;
  private int areaRectVerticalOffset;
  private int areaRectHorizontalOffset;

  public Map<DecodeHintType, Object> getHints() {
    return hints;
  }

  public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
    this.hints = hints;
    return this;
  }

  public boolean isFullAreaScan() {
    return fullAreaScan;
  }

  public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
    this.fullAreaScan = fullAreaScan;
    return this;
  }

  public float getAreaRectRatio() {
    return areaRectRatio;
  }

  public DecodeConfig setAreaRectRatio(float areaRectRatio) {
    this.areaRectRatio = areaRectRatio;
    return this;
  }

  public int getAreaRectVerticalOffset() {
    return areaRectVerticalOffset;
  }

  public DecodeConfig setAreaRectVerticalOffset(int areaRectVerticalOffset) {
    this.areaRectVerticalOffset = areaRectVerticalOffset;
    return this;
  }

  public int getAreaRectHorizontalOffset() {
    return areaRectHorizontalOffset;
  }

  public DecodeConfig setAreaRectHorizontalOffset(int areaRectHorizontalOffset) {
    this.areaRectHorizontalOffset = areaRectHorizontalOffset;
    return this;
  }
}
