/*
 * Wraps a single optional NewCmsSlideImageContentItem, which is null unless one is passed in.
 */
package com.alvito.maxstore.mod.mall.newmodel

data class NewCmsSlideImageContentBean(
    val item: NewCmsSlideImageContentItem? = null
)
