package com.alvito.maxstore.lib.webview.interfaces

/**
 * Tells the caller whether a QR code image was saved.
 */
interface SaveShareUrlImageCallBack {

    /**
     * 保存二维码成功或者失败回调
     * @param saveImageSuccess: 是否保存成功 true代表成功
     */
    fun saveImageCallBack(saveImageSuccess:Boolean)
}
