package com.alvito.maxstore.lib.webview.bean.busicess

/**
 * Request bean for an Alipay payment; orderInfo stays null unless supplied.
 */
data class AliPayRequestBean(
    /** 支付宝 orderInfo 参数 */
    var orderInfo: String? = null
)
