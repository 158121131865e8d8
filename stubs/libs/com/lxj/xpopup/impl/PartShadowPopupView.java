// Stand-in for XPopup (not served here): a popup shown just below the view given to Builder.atView,
// full width, shadowing the screen under it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import androidx.annotation.NonNull;
import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
  public PartShadowPopupView(@NonNull Context context) { super(context); }

  @Override
  protected LayoutParams contentLayoutParams() {
    // The shadow covers the whole screen here, while the library shades only below the anchor.
    LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
    View atView = popupInfo == null ? null : popupInfo.atView;
    if (atView != null) {
      int[] loc = new int[2];
      atView.getLocationInWindow(loc);
      lp.topMargin = loc[1] + atView.getHeight();
    }
    return lp;
  }
}
