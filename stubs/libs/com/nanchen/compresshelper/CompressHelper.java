// Stand-in for CompressHelper (com.nanchen.compresshelper, not served here): decodes an image file,
// scales it down to fit the maximum size (720 x 960 unless set), turns it upright from its EXIF
// orientation and re-encodes it with the format and quality asked for, into
// destinationDirectoryPath/fileName plus the format's extension.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressHelper {
  private static final String TAG = "CompressHelper";

  private final float maxWidth;
  private final float maxHeight;
  private final Bitmap.CompressFormat compressFormat;
  private final int quality;
  private final String destinationDirectoryPath;
  private final String fileName;

  private CompressHelper(Builder builder) {
    this.maxWidth = builder.maxWidth;
    this.maxHeight = builder.maxHeight;
    this.compressFormat = builder.compressFormat;
    this.quality = builder.quality;
    this.destinationDirectoryPath = builder.destinationDirectoryPath;
    this.fileName = builder.fileName;
  }

  /** The compressed copy of {@code file}; the file itself when it cannot be decoded or written. */
  public File compressToFile(File file) {
    Bitmap bitmap = decodeScaled(file);
    if (bitmap == null) {
      Log.w(TAG, "cannot decode " + file);
      return file;
    }
    File dir = new File(destinationDirectoryPath);
    String name = (fileName != null ? fileName : stripExtension(file.getName())) + extension();
    File out = new File(dir, name);
    try {
      if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
        throw new IOException("cannot create " + dir);
      }
      try (OutputStream os = new FileOutputStream(out)) {
        if (!bitmap.compress(compressFormat, quality, os)) {
          throw new IOException("encoder refused " + compressFormat);
        }
      }
      return out;
    } catch (IOException e) {
      Log.w(TAG, "cannot write " + out, e);
      out.delete();
      return file;
    } finally {
      bitmap.recycle();
    }
  }

  private Bitmap decodeScaled(File file) {
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
      return null;
    }
    int rotation = exifRotation(file);
    boolean swapped = rotation == 90 || rotation == 270;
    float srcW = swapped ? bounds.outHeight : bounds.outWidth;
    float srcH = swapped ? bounds.outWidth : bounds.outHeight;
    float scale = Math.min(1f, Math.min(maxWidth / srcW, maxHeight / srcH));

    BitmapFactory.Options options = new BitmapFactory.Options();
    int sample = 1;
    while (srcW / (sample * 2) >= srcW * scale && srcH / (sample * 2) >= srcH * scale) {
      sample *= 2;
    }
    options.inSampleSize = sample;
    Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    if (decoded == null) {
      return null;
    }
    int targetW = Math.max(1, Math.round((swapped ? srcH : srcW) * scale));
    int targetH = Math.max(1, Math.round((swapped ? srcW : srcH) * scale));
    Matrix matrix = new Matrix();
    matrix.postScale(targetW / (float) decoded.getWidth(), targetH / (float) decoded.getHeight());
    if (rotation != 0) {
      matrix.postRotate(rotation);
    }
    if (matrix.isIdentity()) {
      return decoded;
    }
    Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
    if (result != decoded) {
      decoded.recycle();
    }
    return result;
  }

  private static int exifRotation(File file) {
    try {
      int orientation = new ExifInterface(file.getAbsolutePath())
          .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          return 90;
        case ExifInterface.ORIENTATION_ROTATE_180:
          return 180;
        case ExifInterface.ORIENTATION_ROTATE_270:
          return 270;
        default:
          return 0;
      }
    } catch (IOException | RuntimeException e) {
      return 0;
    }
  }

  private String extension() {
    if (compressFormat == Bitmap.CompressFormat.PNG) {
      return ".png";
    }
    if (compressFormat == Bitmap.CompressFormat.JPEG) {
      return ".jpg";
    }
    return ".webp";
  }

  private static String stripExtension(String name) {
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }

  public static class Builder {
    /**
     * This stub's Builder has no setter for maxWidth or maxHeight, so every compression fits 720 x
     * 960; the library's Builder lets both be changed.
     */
    private float maxWidth = 720f;
    private float maxHeight = 960f;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 80;
    private String destinationDirectoryPath;
    private String fileName;

    public Builder(Context context) {
      this.destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "CompressHelper";
    }

    public Builder setQuality(int quality) {
      this.quality = quality;
      return this;
    }

    public Builder setFileName(String fileName) {
      this.fileName = fileName;
      return this;
    }

    public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
      this.compressFormat = compressFormat;
      return this;
    }

    public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
      this.destinationDirectoryPath = destinationDirectoryPath;
      return this;
    }

    public CompressHelper build() {
      return new CompressHelper(this);
    }
  }
}
