// Stand-in for XPopup (not served here): a popup whose content sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
  public CenterPopupView(@NonNull Context context) { super(context); }

  @Override
  protected int getMaxWidth() {
    // As the library does: at most 80% of the screen width unless the popup says otherwise.
    return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
  }

  @Override
  protected LayoutParams contentLayoutParams() {
    return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
  }
}
