/*
 * Pairs a nullable event name with jsonObject, typed as a plain String.
 */
package com.alvito.maxstore.lib.webview.bean.busicess

data class UploadGrowingIoDataRequestBean(
    val eventName: String? = null,
    val jsonObject: String? = null
)
