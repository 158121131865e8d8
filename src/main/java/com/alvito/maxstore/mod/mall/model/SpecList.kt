/*
 * Carries the same values as Spec, but goodsId is a String and every field is required and
 * non-null.
 */
package com.alvito.maxstore.mod.mall.model

data class SpecList(
        val goodsId: String,
        val buyLimit: Long,
        val buyMin: Long
)
