/*
 * Holds one street's id, name and English name, each optional and defaulting to null.
 */
package com.alvito.maxstore.mod.mall.bean

data class Street(
    val streetEnName: String? = null,
    val streetId: Long? = null,
    val streetName: String? = null
)
