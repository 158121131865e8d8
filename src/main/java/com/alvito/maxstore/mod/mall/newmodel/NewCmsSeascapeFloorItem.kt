/*
 * Pairs a type string with a CmsComponentSeascapeFloorConfig; both fields are optional and default
 * to null.
 */
package com.alvito.maxstore.mod.mall.newmodel

import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfig

data class NewCmsSeascapeFloorItem(
    val config: CmsComponentSeascapeFloorConfig? = null,
    val type: String? = null
)
