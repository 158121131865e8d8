/*
 * Holds a timed section's status, texts and goods; every field has a default, so it can be built
 * without arguments.
 */
package com.alvito.maxstore.mod.mall.model

data class Limitedtimevenue(
    val currentServerTime: Long = 0,
    val endTime: String? = null,
    val frontType: String? = null,
    val goodsList: List<LimitedTimevenueGoodsList>? = null,
    val id: Int? = null,
    val startTime: String? = null,
    val status: String? = null,
    val title: String? = null,
    val name:String? = null,
    val bgImageUrl: String? = null,
)
