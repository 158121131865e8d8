/*
 * Holds a goods slider's optional background and link settings as an immutable value, with every
 * field defaulting to null.
 */
package com.alvito.cms.components.model

data class GoodsSliderBackgroundConfig(
    val backgroundHeight: Int? = null,
    val backgroundLink: String? = null,
    val linkObject: GoodsSliderLinkObject? = null,
    val linkType: Int? = null,
    val linkUrl: String? = null,
    val titleName: String? = null,
    val realLinkType: String? = null
)
