/*
 * Holds one content entry with nested data items, title, subtitle and link fields, each nullable
 * except spanType.
 */
package com.alvito.maxstore.mod.mall.newmodel

/**
 * Only spanType, which starts at 0, and linkObject are var, so both can be changed after
 * construction.
 */
data class NewCmsPorcelainContent(
    val datas: ArrayList<NewCmsPorcelainContentData>? = null,
    val key: Any? = null,
    val link: String? = null,
    val location: String? = null,
    val marketingText: ArrayList<Long>? = null,
    val soft: String? = null,
    val subtitle: String? = null,
    val subtitleColor: String? = null,
    val subtitleEn: String? = null,
    val title: String? = null,
    val titleEn: String? = null,
    val type: String? = null,
    var spanType: Int = 0,
    val linkType: Int? = null,
    var linkObject: Any? = null
)
