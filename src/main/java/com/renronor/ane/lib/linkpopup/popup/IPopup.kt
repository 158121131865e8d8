/*
 * Popup contract: bind typed data, show it with a context, dismiss it, and register dismiss
 * callbacks.
 */
package com.renronor.ane.lib.linkpopup.popup

import android.content.Context

interface IPopup<T> {

    /** 設定BEAN數據 **/
    fun setData(data: T)

    /** 顯示 **/
    fun showPopup(ctx: Context, popup: IPopup<*>, data:Any)

    /** 關閉 **/
    fun dismissPopup()

    /** 添加關閉回調 **/
    fun addDismissCallback(callback: PopupDismissCallback)
}
