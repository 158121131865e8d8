package com.alvito.cms.components.model

/**
 * Capsule background settings: height, link fields and title; titleName defaults to an empty
 * string, every other field to null.
 */
data class CapsuleBackgroundConfig(
    val backgroundHeight: Int? = null,
    val backgroundLink: String? = null,
    val linkObject: CapsuleLinkObject? = null,
    val linkType: Int? = null,
    val linkUrl: String? = null,
    val titleName: String? = "",

    // 扩展字段
    val realLinkType: String? = null
)
