/*
 * Read-only content of a goods slider component: titles, link target, paging result and display
 * flags.
 */
package com.alvito.cms.components.model

/**
 * isSort and hideAddCart default to false, and list is typed Any, so it accepts any value.
 */
data class CmsComponentGoodSliderContentBean(
    val isSort: Boolean = false,
    val linkType: Int? = null,
    val linkUrl: String? = null,
    val linkObject: Any? = null,
    val link_title: String? = null,
    val link_titleEn: String? = null,
    val list: Any? = null,
    val moreUrl: String? = null,
    val pageResult: GoodSliderPageResult? = null,
    val title: String? = null,
    val titleEn: String? = null,
    val realLinkType: String? = null,
    val hideAddCart: Boolean = false
)
