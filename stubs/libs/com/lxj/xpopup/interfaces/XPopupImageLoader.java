// Stand-in for XPopup (not served here): loads a picture into the image viewer.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
  void loadImage(int position, Object uri, ImageView imageView);
}
