package com.alvito.maxstore.lib.webview.bean.busicess

/**
 * @description:扫一扫结果
 */
data class ScanResultBean(
    var resultUrl: String? = null
)
