/*
 * Mutable request fields, all nullable strings except timestamp, a non-null Long starting at 0.
 */
package com.alvito.maxstore.lib.webview.bean.busicess

data class WeChatPayRequestBean(
    var appid: String? = null,
    var partnerid: String? = null,
    var prepayid: String? = null,
    var packages: String? = null,
    var noncestr: String? = null,
    var timestamp: Long = 0L,
    var sign: String? = null
)
