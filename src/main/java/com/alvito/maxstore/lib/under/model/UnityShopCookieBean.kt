package com.alvito.maxstore.lib.under.model

/**
 * @Description: 接口返回的cookie内容
 */
data class UnityShopCookieBean(
    val cookieName: String? = null,
    val cookieValue: String? = null,
    val maxAge: Long? = null
)
