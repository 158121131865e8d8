package com.alvito.maxstore.lib.webview.bean.busicess

/**
 * @description:小程序相关 request 实体
 */
data class AppletRequestBean(
    /** 微信返回 id */
    var reqId: String? = "",
    /** 微信返回 path */
    var reqPath: String? = ""
)
