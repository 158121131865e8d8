// Stand-in for ZXingLite 2.x (com.github.jenly1314:zxing-lite, package com.king.zxing; not served
// here): decodes a code from a picture file and draws QR codes, both with zxing core.
package com.king.zxing.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.king.zxing.DecodeFormatManager;

import java.util.EnumMap;
import java.util.Map;

public final class CodeUtils {
  private static final int MAX_DECODE_SIDE = 1200;

  private CodeUtils() {}

  /** The text of the first code found in the picture at {@code path}, or null. */
  public static String parseCode(String path) {
    Result result = parseCodeResult(path, DecodeFormatManager.ALL_HINTS);
    return result == null ? null : result.getText();
  }

  /** The first code found in the picture at {@code path} with these hints, or null. Call off the main thread. */
  public static Result parseCodeResult(String path, Map<DecodeHintType, Object> hints) {
    if (path == null) {
      return null;
    }
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, bounds);
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
      return null;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    int sample = 1;
    while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_DECODE_SIDE) {
      sample *= 2;
    }
    options.inSampleSize = sample;
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
    if (bitmap == null) {
      return null;
    }
    try {
      return parseCodeResult(bitmap, hints);
    } finally {
      bitmap.recycle();
    }
  }

  /** The first code found in {@code bitmap} with these hints, or null. */
  public static Result parseCodeResult(Bitmap bitmap, Map<DecodeHintType, Object> hints) {
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    int[] pixels = new int[w * h];
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
    LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
    MultiFormatReader reader = new MultiFormatReader();
    reader.setHints(hints == null ? DecodeFormatManager.ALL_HINTS : hints);
    Result result = decode(reader, new BinaryBitmap(new HybridBinarizer(source)));
    if (result == null) {
      result = decode(reader, new BinaryBitmap(new GlobalHistogramBinarizer(source)));
    }
    if (result == null) {
      result = decode(reader, new BinaryBitmap(new HybridBinarizer(source.invert())));
    }
    return result;
  }

  private static Result decode(MultiFormatReader reader, BinaryBitmap bitmap) {
    try {
      return reader.decodeWithState(bitmap);
    } catch (ReaderException e) {
      return null;
    } finally {
      reader.reset();
    }
  }

  /** The luminance (Y) plane of a bitmap, width x height bytes, as a camera frame gives it. */
  public static byte[] luminance(Bitmap bitmap) {
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    int[] pixels = new int[w * h];
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
    byte[] y = new byte[w * h];
    for (int i = 0; i < pixels.length; i++) {
      int p = pixels[i];
      int r = (p >> 16) & 0xff;
      int g = (p >> 8) & 0xff;
      int b = p & 0xff;
      y[i] = (byte) ((r * 77 + g * 150 + b * 29) >> 8);
    }
    return y;
  }

  public static Bitmap createQRCode(String content, int heightPix) {
    return createQRCode(content, heightPix, Color.BLACK);
  }

  /** A square QR code of {@code content}, {@code heightPix} pixels wide, in {@code codeColor} on white; null when it cannot be made. */
  public static Bitmap createQRCode(String content, int heightPix, int codeColor) {
    if (content == null || content.isEmpty() || heightPix <= 0) {
      return null;
    }
    Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
    hints.put(EncodeHintType.MARGIN, 1);
    try {
      BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, heightPix, heightPix, hints);
      int w = matrix.getWidth();
      int h = matrix.getHeight();
      int[] pixels = new int[w * h];
      for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
          pixels[y * w + x] = matrix.get(x, y) ? codeColor : Color.WHITE;
        }
      }
      Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
      return bitmap;
    } catch (WriterException | IllegalArgumentException e) {
      return null;
    }
  }
}
