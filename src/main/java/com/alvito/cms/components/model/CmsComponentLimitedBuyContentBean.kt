package com.alvito.cms.components.model

/**
 * 限时购
 */
data class CmsComponentLimitedBuyContentBean(
    val banner: ArrayList<LimitedBuyBannerBean>? = null,
    val marketListAndGoods: ArrayList<MarketListAndGoods>? = null,
    //隐藏购物车图标
    val hideAddCart: Boolean = false
)
