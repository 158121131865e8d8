/*
 * Holds a nullable type string and config, both defaulting to null.
 */
package com.alvito.cms.components.model

data class CmsComponentNavGridContentItem(
        val type: String? = null,
        val config: CmsComponentNavGridConfig? = null

)
