package com.alvito.maxstore.mod.mall.model

/**
 * Both fields default to null, so a banner with no image or link still constructs.
 */
data class LimitedBuyBannerBean(
    /** 限时购 banner 图*/
    val imgUrl: String? = null,
    val linkUrl: String? = null
)
