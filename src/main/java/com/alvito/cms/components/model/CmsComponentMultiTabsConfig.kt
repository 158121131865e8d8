/*
 * Holds the required list of tab items, which has no default and cannot be null.
 */
package com.alvito.cms.components.model

data class CmsComponentMultiTabsConfig(
    val list: ArrayList<CmsComponentMultiTabsItem>
)
