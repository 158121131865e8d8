/*
 * Carries a single CMS notice's text, which stays null when none is supplied.
 */
package com.alvito.maxstore.mod.mall.model

data class CmsNoticeBean(
    val content: String? = null
)
