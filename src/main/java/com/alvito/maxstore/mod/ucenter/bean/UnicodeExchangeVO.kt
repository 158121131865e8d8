/*
 * Holds a nullable exchange link and open flag, both defaulting null.
 */
package com.alvito.maxstore.mod.ucenter.bean

data class UnicodeExchangeVO(
    val exchangeUrl: String? = null,
    val open: Boolean? = null
)
