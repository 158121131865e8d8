/*
 * Holds a district's numeric id with its Chinese and English names.
 */
package com.alvito.maxstore.lib.sku.bean

data class District(
        val id: Long,
        val nameCh: String,
        val nameEn: String
)
