/*
 * Wraps a single optional NewCmsSlideImageItemItem, which is null when absent.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsSlideImageItemBean(
    val item: NewCmsSlideImageItemItem? = null
)
