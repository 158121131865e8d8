/*
 * Immutable data class whose fields all have defaults, so it can be built with no arguments; only
 * currentServerTime is non-null, defaulting to 0.
 */
package com.alvito.cms.components.model

data class Limitedtimevenue(
    val currentServerTime: Long = 0,
    val endTime: String? = null,
    val frontType: String? = null,
    val goodsList: List<LimitedTimevenueGoodsList>? = null,
    val id: Int? = null,
    val startTime: String? = null,
    val status: String? = null,
    val title: String? = null,
    val name: String? = null, val bgImageUrl: String? = null,
)
