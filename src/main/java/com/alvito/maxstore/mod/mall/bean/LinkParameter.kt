/*
 * Immutable bundle of optional link fields; each defaults to null, so callers may set any subset
 * by name.
 */
package com.alvito.maxstore.mod.mall.bean

data class LinkParameter(
    val acType: String? = null,
    val activityId: String? = null,
    val categoryId: Int? = null,
    val goodsId: Int? = null,
    val goodsType: Int? = null,
    val innerWord: String? = null,
    val pageCode: String? = null,
    val spuId: Int? = null
)
