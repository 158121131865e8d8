// Stand-in for ZXingLite 2.x (com.github.jenly1314:zxing-lite, package com.king.zxing; not served here): decodes a frame with zxing core's MultiFormatReader, within the DecodeConfig's area.
package com.king.zxing.analyze;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer implements Analyzer {
  private final DecodeConfig config;
  private final MultiFormatReader reader = new MultiFormatReader();

  public MultiFormatAnalyzer() {
    this(new DecodeConfig());
  }

  public MultiFormatAnalyzer(DecodeConfig config) {
    this.config = config == null ? new DecodeConfig() : config;
    reader.setHints(this.config.getHints());
  }

  /**
   * Takes a ready luminance plane of width x height bytes. ZXingLite 2.x analyzers are handed a
   * CameraX frame with its rotation instead, so callers here must do the conversion themselves,
   * for example with CodeUtils.luminance.
   */
  @Override
  public synchronized Result analyze(byte[] luminance, int width, int height) {
    int left = 0;
    int top = 0;
    int w = width;
    int h = height;
    if (!config.isFullAreaScan()) {
      int size = Math.round(Math.min(width, height) * Math.max(0.1f, Math.min(1f, config.getAreaRectRatio())));
      left = clamp((width - size) / 2 + config.getAreaRectHorizontalOffset(), 0, width - size);
      top = clamp((height - size) / 2 + config.getAreaRectVerticalOffset(), 0, height - size);
      w = size;
      h = size;
    }
    LuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, left, top, w, h, false);
    Result result = decode(new BinaryBitmap(new HybridBinarizer(source)));
    if (result == null) {
      result = decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
    }
    if (result == null) {
      result = decode(new BinaryBitmap(new HybridBinarizer(source.invert())));
    }
    return result;
  }

  private Result decode(BinaryBitmap bitmap) {
    try {
      return reader.decodeWithState(bitmap);
    } catch (ReaderException e) {
      return null;
    } finally {
      reader.reset();
    }
  }

  private static int clamp(int v, int min, int max) {
    return Math.max(min, Math.min(max, v));
  }
}
