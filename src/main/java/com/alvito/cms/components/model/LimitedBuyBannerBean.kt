/*
 * Holds a banner image URL and link URL, both nullable.
 */
package com.alvito.cms.components.model

data class LimitedBuyBannerBean(
    val imgUrl: String? = null,
    val linkUrl: String? = null
)
