package com.alvito.maxstore.mod.mall.newmodel

import com.alvito.cms.components.model.CmsComponentCapsuleContentBean

/**
 * 组件数据
 */
data class NewCmsCapsuleContentItem(
    val config: CmsComponentCapsuleContentBean? = null,
    val type: String? = null
)
