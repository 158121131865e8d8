/*
 * Holds buyLimit, buyMin and goodsId as nullable Longs that default to null, so any of them may be
 * omitted.
 */
package com.alvito.maxstore.mod.mall.model

data class Spec(
        val buyLimit: Long? = null,
        val buyMin: Long? = null,
        val goodsId: Long? = null
)
