/*
 * Carries a city, platform, union and PromotionGoods list, each defaulting to null.
 */
package com.alvito.cms.components.model

import java.util.ArrayList

data class CmsPromotionTagsBean(
    val cityId: String? = null,
    val platform: Int? = null,
    val union: String? = null,
    val goodsList: ArrayList<PromotionGoods>? = null,
)
