/*
 * Holds a tag's code, color and name; each may be null and defaults to null.
 */
package com.alvito.cms.components.model

data class TagObject(
    val tagCode: String? = null,
    val tagColor: String? = null,
    val tagName: String? = null
)
