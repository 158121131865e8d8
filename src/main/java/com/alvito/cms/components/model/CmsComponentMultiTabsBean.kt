/*
 * Wraps one required Item in a data class; the value cannot be null.
 */
package com.alvito.cms.components.model

data class CmsComponentMultiTabsBean(
    val item: Item
)
