// Stand-in for Matisse (com.zhihu.android:matisse, package com.zhihu.matisse; not served here): the settings of the current selection, which the picker (MatisseActivity) reads. A
// selection starts from getCleanInstance() and sets the fields it wants.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Set;

public final class SelectionSpec {
  private static final SelectionSpec INSTANCE = new SelectionSpec();

  public Set<MimeType> mimeTypeSet;
  public boolean mediaTypeExclusive;
  public boolean showSingleMediaType;
  public boolean countable;
  public int maxSelectable;
  public boolean capture;
  public CaptureStrategy captureStrategy;
  public int orientation;
  public float thumbnailScale;
  public int spanCount;
  public int gridExpectedSize;
  public ImageEngine imageEngine;
  public boolean showPreview;
  public boolean originalable;
  public int originalMaxSize;
  public boolean autoHideToobar;

  private SelectionSpec() {
    reset();
  }

  public static SelectionSpec getInstance() {
    return INSTANCE;
  }

  public static SelectionSpec getCleanInstance() {
    INSTANCE.reset();
    return INSTANCE;
  }

  private void reset() {
    mimeTypeSet = MimeType.ofAll();
    mediaTypeExclusive = true;
    showSingleMediaType = false;
    countable = false;
    maxSelectable = 1;
    capture = false;
    captureStrategy = null;
    orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    thumbnailScale = 0.5f;
    spanCount = 3;
    gridExpectedSize = 0;
    imageEngine = new GlideEngine();
    showPreview = true;
    originalable = false;
    originalMaxSize = Integer.MAX_VALUE;
    autoHideToobar = false;
  }

  /**
   * Here this is true whenever every chosen type is an image, whatever showSingleMediaType says;
   * the real method also requires showSingleMediaType.
   */
  public boolean onlyShowImages() {
    for (MimeType type : mimeTypeSet) {
      if (!type.isImage()) {
        return false;
      }
    }
    return true;
  }
}
