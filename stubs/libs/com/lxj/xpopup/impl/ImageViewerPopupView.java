// Stand-in for XPopup (not served here): the image viewer of Builder.asImageViewer(): the picture full screen
// over a black shadow, loaded by the given loader; a tap closes it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class ImageViewerPopupView extends BasePopupView {
  private ImageView srcView;
  private Object url;
  private XPopupImageLoader loader;
  private boolean showSaveButton = true;

  public ImageViewerPopupView(@NonNull Context context) { super(context); }

  public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
    this.srcView = srcView;
    this.url = url;
    return this;
  }

  public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader loader) {
    this.loader = loader;
    return this;
  }

  /**
   * This flag is stored only; this stub draws no save button, unlike the library's viewer.
   */
  public ImageViewerPopupView isShowSaveButton(boolean show) {
    this.showSaveButton = show;
    return this;
  }

  @Override
  protected LayoutParams contentLayoutParams() {
    return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    setBackgroundColor(Color.BLACK);
    // This is a plain ImageView with no pinch zoom or drag to close, unlike the library's viewer.
    ImageView image = new ImageView(getContext());
    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
    image.setOnClickListener(v -> dismiss());
    getPopupContentView().addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    if (srcView != null && srcView.getDrawable() != null) {
      image.setImageDrawable(srcView.getDrawable());
    }
    if (loader != null && url != null) {
      loader.loadImage(0, url, image);
    }
  }
}
