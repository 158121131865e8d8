/*
 * Carries one goods item's prices, stock, sales and promotion or group-buy display data; only
 * categoryId and goodsId must be given.
 */
package com.alvito.cms.components.model

/**
 * String flags default to "N", discountTagShow to 0 and outOfStock to false; mktText alone is var,
 * so it may be reassigned after construction.
 */
data class GoodsPromotionTag(
    val categoryId: Long,
    val goodsId: Long,
    val promPrice: Double? = null,
    val salePrice: Double? = null,
    val tags: ArrayList<GoodsTag>? = null, //标签集合
    val bizStock: Long? = null,
    val discount: String? = null, // 折扣--95折
    val discountPrice: String? = null, // 折扣后价格
    val discountTagShow: Int? = 0, // 是否显示优惠
    val mktTagShow: Long? = null, // 营销标签类型
    val totalLimit: Long? = null, // 商品限购总数
    val saleNum: Long? = null, // 已售数量
    val groupItem: String? = "N", // 是否为拼团可用商品 Y=是、N=否
    val groupItemShowRmbSymbol: String? = "N", // 拼团可用商品-Y=是、N=否
    val groupItemClassStyle: String? = null, // 拼团可用商品
    val groupItemPriceLimit: Double? = null, // 拼团价格
    val groupItemPrice: Double? = null, // 成团价格和拼团价格以后端返回为准
    val outOfStock: Boolean = false,
    val dfPriceVo: DfPriceVO? = null,
    val mktIcon: String? = null,
    var mktText: String? = null,
)
