/*
 * Holds a nullable callback tag with nullable params of type T.
 */
package com.alvito.maxstore.lib.webview.bean

data class JSRequestBean<T>(
    var callbackTag: String? = null,
    var params: T? = null
)
