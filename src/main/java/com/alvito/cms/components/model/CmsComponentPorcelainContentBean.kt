/*
 * Holds one CMS component's display content: titles and subtitles with English variants, a list of
 * image entries and link fields.
 */
package com.alvito.cms.components.model

import java.util.ArrayList

/**
 * Every property has a default, so a no-argument instance is possible; only spanType and
 * linkObject can be reassigned later.
 */
data class CmsComponentPorcelainContentBean(
    var spanType: Int = 0,
    val key: String? = null,
    val location: String? = null,
    val title: String? = null,
    val titleEn: String? = null,
    val subtitle: String? = null,
    val subtitleEn: String? = null,
    val subtitleColor: String? = null,
    val link: String? = null,
    val type: String? = null,
    val soft: String? = null,
    val datas: ArrayList<PorcelainImageBean>? = null,
    val marketingText: ArrayList<Long>? = null,
    val linkType: Int? = null,
    var linkObject: Any? = null,
    val realLinkType: String? = null
)
