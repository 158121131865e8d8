/*
 * Holds an immutable nullable tn and a non-null serverMode defaulting to "00".
 */
package com.alvito.maxstore.lib.webview.bean.busicess

data class UnionPayRequestBean(
    val tn: String? = null,
    val serverMode: String = "00"
)
