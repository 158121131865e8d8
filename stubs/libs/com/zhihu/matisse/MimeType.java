// Stand-in for Matisse (com.zhihu.android:matisse, package com.zhihu.matisse; not served here): the media types a selection may hold.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Fewer video types than the real enum, which also has MPEG, MKV, WEBM and AVI, among others, and
 * there are no file extensions per type.
 */
public enum MimeType {
  JPEG("image/jpeg"),
  PNG("image/png"),
  GIF("image/gif"),
  BMP("image/x-ms-bmp"),
  WEBP("image/webp"),
  MP4("video/mp4"),
  QUICKTIME("video/quicktime"),
  THREEGPP("video/3gpp");

  private final String mimeTypeName;

  MimeType(String mimeTypeName) {
    this.mimeTypeName = mimeTypeName;
  }

  public static Set<MimeType> ofImage() {
    return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
  }

  public static Set<MimeType> ofVideo() {
    return EnumSet.of(MP4, QUICKTIME, THREEGPP);
  }

  public static Set<MimeType> ofAll() {
    return EnumSet.allOf(MimeType.class);
  }

  public String getMimeTypeName() {
    return mimeTypeName;
  }

  public boolean isImage() {
    return mimeTypeName.startsWith("image/");
  }

  @Override
  public String toString() {
    return mimeTypeName;
  }
}
