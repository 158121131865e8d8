package com.alvito.maxstore.lib.webview.bean.busicess

/**
 * @description: 第三方授权的待授权类型
 */
data class AuthRequestBean (
    /** 需要查询和授权的字段，通过，分割。如：alipay,wechat */
    var type: String? = null
)
