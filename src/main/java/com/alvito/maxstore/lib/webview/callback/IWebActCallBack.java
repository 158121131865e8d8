/*
 * One-method callback contract whose implementer receives a boolean isHide flag for the title.
 */
package com.alvito.maxstore.lib.webview.callback;

public interface IWebActCallBack {
     void HideTitle(boolean isHide);
}
