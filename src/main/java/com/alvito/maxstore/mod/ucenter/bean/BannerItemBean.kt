/*
 * Immutable banner display fields, plus mutable link type and untyped link target.
 */
package com.alvito.maxstore.mod.ucenter.bean

data class BannerItemBean(
    val imgUrlH5: String? = null,
    val linkUrlH5: String? = null,
    val titleCn: String? = null,
    var linkType: Int? = null,
    var linkObject: Any? = null,
)
