/*
 * Immutable province record; all four properties are non-null, so each one must be supplied.
 */
package com.alvito.maxstore.mod.multitabmall.model

data class NewProvince(
    val provinceEnName: String,
    val provinceId: Long,
    val provinceName: String,
    val type: Long
)
