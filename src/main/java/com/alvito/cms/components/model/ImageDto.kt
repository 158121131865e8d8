/*
 * Describes an image with titles, a tag and link data; every field is optional and defaults to
 * null.
 */
package com.alvito.cms.components.model

data class ImageDto(
    val imageUrl: String? = null,
    val linkObject: Any? = null,
    val linkType: Int? = null,
    val linkUrl: String? = null,
    val subTitle: String? = null,
    val tagUrl: String? = null,
    val title: String? = null,
    val realLinkType: String? = null
)
