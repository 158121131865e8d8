/*
 * Holds an id and two names; all three are required and non-null.
 */
package com.alvito.maxstore.lib.sku.bean

data class Region(
        val id: Long,
        val nameCh: String,
        val nameEn: String
)
