/*
 * One nested data entry, with a logo image string plus untyped Any fields, all null by default.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsPorcelainContentData(
    val logoAdv: Any? = null,
    val logoImage: String? = null,
    val logoMode: Any? = null,
    val soft: String? = null,
    val softAdv: Any? = null,
    val softMode: Any? = null
)
