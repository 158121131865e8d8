/*
 * Describes LoadSir's load-failure or no-network page and only picks its layout: the webview
 * variant when isWebview is true, the plain error layout otherwise.
 */
package com.alvito.maxstore.lib.mvi.loadsir

import com.alvito.maxstore.lib.mvi.R
import com.kingja.loadsir.callback.Callback

/**
 * loadsir加载失败或无网络错误页
 */
class NoNetErrorCallBack(
    var content: String = "",
    var isWebview: Boolean = false,
    var imgBg: Int = R.mipmap.res_net_error,
    var height: Float = 90f,
    var width: Float = 280f
) : Callback() {

    override fun onCreateView(): Int {
        return if (isWebview) {
            R.layout.widget_loadsir_error_webview_layout
        } else {
            R.layout.widget_loadsir_error_layout
        }
    }
}
