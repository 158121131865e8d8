/*
 * Wraps a single optional NewCmsSeascapeFloorItem, which is null unless one is passed in.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsSeascapeFloorContentBean(
    val item: NewCmsSeascapeFloorItem? = null
)
