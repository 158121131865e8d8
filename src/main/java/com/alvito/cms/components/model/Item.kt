/*
 * Pairs a required CmsComponentMultiTabsConfig with an optional type, null by default.
 */
package com.alvito.cms.components.model

data class Item(
    val config: CmsComponentMultiTabsConfig,
    val type: String? = null
)
