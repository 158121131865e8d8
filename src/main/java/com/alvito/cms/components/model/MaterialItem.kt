/*
 * Data class whose fields are all nullable and default to null, so any may be absent.
 */
package com.alvito.cms.components.model

data class MaterialItem(
    val linkType: String? = null,
    val realLinkType: String? = null,
    val id: Int? = null,
    val imgUrl: String? = null,
    val linkUrl: String? = null,
    val groupId: Int? = null,
)
