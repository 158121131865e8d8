// Stand-in for XPopup (not served here): a popup whose content sits at the bottom, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {
  public BottomPopupView(@NonNull Context context) { super(context); }

  /**
   * There is no drag-to-dismiss here, unlike the library's bottom popup.
   */
  @Override
  protected LayoutParams contentLayoutParams() {
    return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
  }
}
