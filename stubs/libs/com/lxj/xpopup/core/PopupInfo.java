// Stand-in for XPopup (not served here): the options an XPopup.Builder stores for its popup.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
  public Boolean isDismissOnBackPressed = true;
  public Boolean isDismissOnTouchOutside = true;
  public Boolean autoDismiss = true;
  public Boolean hasShadowBg = true;
  public boolean isLightNavigationBar = false;
  public boolean isDestroyOnDismiss = false;
  public boolean autoFocusEditText = true;
  public boolean autoOpenSoftInput = false;
  public int navigationBarColor = 0;
  public View atView;
  public PopupAnimation popupAnimation;
}
