/*
 * The code defaults to 0, the same value as JSResponseCode.SUCCESS.
 */
package com.alvito.maxstore.lib.webview.bean

data class JSResponseBean<T>(
    var code: Int = 0,
    var callbackTag: String? = null,
    var data: T? = null,
    var msg: String? = null
)
