package com.alvito.cms.components.model

/**
 * 描述 海报楼层
 */
data class CmsComponentSeascapeFloorContentBean(

    val item: CmsComponentSeascapeFloorItem? = null
)
