/*
 * Pairs an optional slide-image content config with an optional type string.
 */
package com.alvito.maxstore.mod.mall.newmodel

import com.alvito.maxstore.mod.mall.model.CmsSlideImageContentBean

data class NewCmsSlideImageContentItem(
    val config: CmsSlideImageContentBean? = null,
    val type: String? = null
)
