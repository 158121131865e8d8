/*
 * Carries a re-login type string that can be compared with two companion constants.
 */
package com.alvito.maxstore.lib.webview.bean.busicess

/**
 * @description: 登录处理 request data
 */
class ReLoginRequestBean {
    /**
     * Defaults to empty, which matches neither constant.
     */
    var type: String = ""

    companion object {
        const val tokenTimeout = "tokenTimeout"
        const val otherPhone = "otherPhone"
    }
}
