package com.alvito.maxstore.lib.under.model

/**
 * guideLogic is a nullable Boolean, so callers must decide how to treat null.
 */
data class ShoppingGuideTabInfoModel(
    // 返回true 查看导购
    // 返回false 无查看导购
    val guideLogic: Boolean? = null,
    val linkUrl: String? = null,
)
