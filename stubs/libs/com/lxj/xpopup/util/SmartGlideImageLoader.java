// Stand-in for XPopup (not served here): the image viewer's loader, through Glide.
package com.lxj.xpopup.util;

import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class SmartGlideImageLoader implements XPopupImageLoader {
  public SmartGlideImageLoader() {}

  @Override
  public void loadImage(int position, Object uri, ImageView imageView) {
    Glide.with(imageView).load(uri).into(imageView);
  }
}
