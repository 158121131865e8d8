/*
 * Holds one tab's settings as nullable fields defaulting to null; only pageCode stays reassignable
 * after construction.
 */
package com.alvito.cms.components.model

data class MultiTabConfigBean(
    var pageCode: String? = null,
    val tabTitle: String? = null,
    val badgeUrl: String? = null,
    val currentTabUrl: String? = null,
    val backgroundImage: String? = null,
    val scrollBackgroundColor: String? = null
)
