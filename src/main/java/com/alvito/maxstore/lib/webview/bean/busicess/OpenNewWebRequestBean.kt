/*
 * Carries the URL and height for a new window; height defaults to zero.
 */
package com.alvito.maxstore.lib.webview.bean.busicess

data class OpenNewWebRequestBean(
    /** 新窗口的url */
    var url: String? = null,
    /** 新窗口高度 */
    var height: Float = 0f
)
