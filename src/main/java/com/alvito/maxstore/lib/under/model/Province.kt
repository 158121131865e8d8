/*
 * An immutable province record whose fields are all nullable and default to null.
 */
package com.alvito.maxstore.lib.under.model

data class Province(
    val provinceEnName: String? = null,
    val provinceId: Long? = null,
    val provinceName: String? = null,
    val type: Long? = null
)
