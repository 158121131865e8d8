/*
 * Holds a category response; every field is nullable with a null default, and only brandDtos and
 * categoryDtos can be reassigned.
 */
package com.alvito.maxstore.mod.category.bean

data class CategoryResult(
    val count: Long? = null,
    var brandDtos: ArrayList<BrandBean>? = null,
    val categoryGoodsDtos: CategoryGoodsBean? = null,
    val categoryGoodsDtosV2: Any? = null,
    var categoryDtos: CategoryResultBean? = null,
    val products: List<Any?>? = null,
    val channelCode: Long? = null,
    val guideMap: GuideMap? = null
)
