package com.alvito.maxstore.lib.webview.handler

/**
 * @desc: 验证请求参数
 **/
data class CaptchaRequestBean(val code: Int? = null, val captchaId: String? = null)
