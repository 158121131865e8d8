/*
 * Mirrors Region: an id and two names, all required and non-null.
 */
package com.alvito.maxstore.lib.sku.bean

data class Street(
        val id: Long,
        val nameCh: String,
        val nameEn: String
)
