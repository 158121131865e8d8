/*
 * Holds one optional float-window item, which stays null when none is given.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsFloatWindowContentBean(
    val item: NewCmsFloatWindowContentItem? = null
)
