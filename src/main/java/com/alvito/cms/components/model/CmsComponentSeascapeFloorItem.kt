package com.alvito.cms.components.model

/**
 * 描述 海报楼层item
 */
data class CmsComponentSeascapeFloorItem(
    val config: CmsComponentSeascapeFloorConfig? = null,
    val type: String? = null,
)
