/*
 * Describes a platform entry's logo, type, code, id, name, count and display flags;
 * isShowExclusive is the only non-nullable field and defaults to false.
 */
package com.alvito.maxstore.lib.under.model

data class CompanyPlatformBean(
    val logo: String? = null,
    val platformType: Int? = null,
    val unionCode: String? = null,
    val unionId: Long? = null,
    val unionName: String? = null,
    val isShowExclusive: Boolean = false,
    val unionCount: Int? = null,
    var isShowSwitchCrop: Boolean? = false
)
