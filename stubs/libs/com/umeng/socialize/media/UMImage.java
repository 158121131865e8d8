// Stand-in for Umeng U-Share (com.umeng.socialize, share-core/share-wx/share-dingding; not served here): an image to share, from a URL or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.utils.DeviceConfigInternal;

/**
 * Only the URL and bitmap constructors exist here; the real class can also be built from a File, a
 * resource id or a byte array.
 */
public class UMImage {
  public enum CompressStyle {
    SCALE,
    QUALITY
  }

  private final String imageUrl;
  private final Bitmap bitmap;
  private CompressStyle compressStyle = CompressStyle.SCALE;
  private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

  public UMImage(Context context, String imageUrl) {
    DeviceConfigInternal.remember(context);
    this.imageUrl = imageUrl;
    this.bitmap = null;
  }

  public UMImage(Context context, Bitmap bitmap) {
    DeviceConfigInternal.remember(context);
    this.imageUrl = null;
    this.bitmap = bitmap;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public CompressStyle getCompressStyle() {
    return compressStyle;
  }

  public void setCompressStyle(CompressStyle compressStyle) {
    this.compressStyle = compressStyle;
  }

  public Bitmap.CompressFormat getCompressFormat() {
    return compressFormat;
  }

  public void setCompressFormat(Bitmap.CompressFormat compressFormat) {
    this.compressFormat = compressFormat;
  }
}
