/*
 * Holds a district's id, aleph, pinyin and two name fields, all nullable and defaulting to null.
 */
package com.alvito.maxstore.lib.under.model

data class DistrictInfo(
    val id: Long? = null,
    val aleph: String? = null,
    val pinyin: String? = null,
    val nameCh: String? = null,
    val nameEn: String? = null
)
