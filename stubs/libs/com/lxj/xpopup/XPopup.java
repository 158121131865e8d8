// Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served here): the Builder stores the options the app
// sets and hands them to the popup it builds.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ImageViewerPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {
  private XPopup() {}

  public static class Builder {
    private final PopupInfo popupInfo = new PopupInfo();
    private final Context context;

    public Builder(Context context) { this.context = context; }

    public Builder dismissOnTouchOutside(Boolean b) { popupInfo.isDismissOnTouchOutside = b; return this; }

    public Builder dismissOnBackPressed(Boolean b) { popupInfo.isDismissOnBackPressed = b; return this; }

    public Builder hasShadowBg(Boolean b) { popupInfo.hasShadowBg = b; return this; }

    public Builder isLightNavigationBar(boolean b) { popupInfo.isLightNavigationBar = b; return this; }

    public Builder isDestroyOnDismiss(boolean b) { popupInfo.isDestroyOnDismiss = b; return this; }

    public Builder autoDismiss(Boolean b) { popupInfo.autoDismiss = b; return this; }

    public Builder atView(View v) { popupInfo.atView = v; return this; }

    /**
     * These options are only stored in this stub. Its popups appear and vanish without animation,
     * color no navigation bar and open no soft input, unlike the library.
     */
    public Builder popupAnimation(PopupAnimation a) { popupInfo.popupAnimation = a; return this; }

    public Builder autoFocusEditText(boolean b) { popupInfo.autoFocusEditText = b; return this; }

    public Builder autoOpenSoftInput(Boolean b) { popupInfo.autoOpenSoftInput = b; return this; }

    public Builder navigationBarColor(int color) { popupInfo.navigationBarColor = color; return this; }

    public BasePopupView asCustom(BasePopupView popupView) {
      popupView.popupInfo = popupInfo;
      return popupView;
    }

    public LoadingPopupView asLoading() { return asLoading(null); }

    public LoadingPopupView asLoading(CharSequence title) {
      LoadingPopupView popup = new LoadingPopupView(context).setTitle(title);
      popup.popupInfo = popupInfo;
      return popup;
    }

    public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader loader) {
      ImageViewerPopupView popup = new ImageViewerPopupView(context)
          .setSingleSrcView(srcView, url)
          .setXPopupImageLoader(loader);
      popup.popupInfo = popupInfo;
      return popup;
    }
  }
}
