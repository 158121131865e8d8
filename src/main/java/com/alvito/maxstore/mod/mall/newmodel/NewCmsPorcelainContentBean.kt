/*
 * Wraps one optional content item, the outermost layer of this nested model.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsPorcelainContentBean(
    val item: NewCmsPorcelainContentItem? = null
)
