// Stand-in for XPopup (not served here): a popup placed at the top of the screen (the offsets it is given
// by the library's builder are not used by this app).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import androidx.annotation.NonNull;

public class PositionPopupView extends BasePopupView {
  public PositionPopupView(@NonNull Context context) { super(context); }

  @Override
  protected LayoutParams contentLayoutParams() {
    return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
  }
}
