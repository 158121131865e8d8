/*
 * Immutable province record, matched from NewCity through the shared provinceId value.
 */
package com.alvito.maxstore.lib.sku.bean

data class NewProvince(
    val provinceEnName: String,
    val provinceId: Long,
    val provinceName: String,
    val type: Long
)
