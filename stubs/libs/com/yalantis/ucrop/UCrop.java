// Stand-in for uCrop (com.github.yalantis:ucrop, package com.yalantis.ucrop; not served here): the
// extras UCropActivity reads and the result it returns.
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;

/**
 * There is no UCrop.of builder and no start method here, so callers build the Intent for
 * UCropActivity themselves; the real result also carries the crop's aspect ratio, size and
 * offsets, which this one leaves out.
 */
public final class UCrop {
  /** The image to crop (Uri). */
  public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
  /** Where the cropped image is written (Uri); also the key of the result. */
  public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
  /** Optional aspect ratio of the crop (float), both or neither; without them the whole image is kept. */
  public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
  public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
  /** Optional largest width and height of the result (int). */
  public static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
  public static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";
  /** Optional JPEG quality 0-100 (int), 90 by default. */
  public static final String EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.CompressionQuality";
  /** The error of a failed crop (Throwable), with result code RESULT_ERROR. */
  public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
  public static final int RESULT_ERROR = 96;

  private UCrop() {}

  /** The cropped image's Uri from UCropActivity's result, or null. */
  public static Uri getOutput(Intent result) {
    return result.getParcelableExtra(EXTRA_OUTPUT_URI);
  }

  /** The error from a failed crop's result, or null. */
  public static Throwable getError(Intent result) {
    return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
  }
}
