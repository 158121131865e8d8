package com.alvito.maxstore.lib.webview.event

/**
 * @desc: 云闪付支付结果回调事件
 **/
data class JSUnionPayResultEvent(var params: String? = null, var result: String? = null, var message: String? = null)
