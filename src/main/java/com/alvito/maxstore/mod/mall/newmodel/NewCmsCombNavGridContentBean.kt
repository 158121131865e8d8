/*
 * Holds one optional navigation-grid item, which defaults to null when omitted.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsCombNavGridContentBean(
    val item: NewCmsCombNavGridContentItem? = null
)
