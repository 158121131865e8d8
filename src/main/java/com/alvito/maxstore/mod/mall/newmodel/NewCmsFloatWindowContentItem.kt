/*
 * Pairs a type string with a config typed as the model package's CmsFloatWindowContentBean; both
 * default to null.
 */
package com.alvito.maxstore.mod.mall.newmodel

import com.alvito.maxstore.mod.mall.model.CmsFloatWindowContentBean

data class NewCmsFloatWindowContentItem(
    val config: CmsFloatWindowContentBean? = null,
    val type: String? = null
)
