/*
 * Holds limited-buy CMS content, an optional banner list and market lists with goods, both
 * defaulting to null.
 */
package com.alvito.maxstore.mod.mall.model

data class CmsLimitedBuyContentBean(
    val banner: ArrayList<LimitedBuyBannerBean>? = null,
    val marketListAndGoods: ArrayList<MarketListAndGoods>? = null
)
