/*
 * Holds a city's numeric id with its Chinese and English names.
 */
package com.alvito.maxstore.lib.sku.bean

data class City(
        val id: Long,
        val nameCh: String,
        val nameEn: String
)
