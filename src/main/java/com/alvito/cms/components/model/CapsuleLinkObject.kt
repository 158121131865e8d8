package com.alvito.cms.components.model

/**
 * Link target for a capsule background, holding only an optional page code.
 */
data class CapsuleLinkObject(
    val pageCode: String? = null,
)
