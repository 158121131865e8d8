package com.alvito.maxstore.mod.category.bean

import com.alvito.cms.components.model.GoodsPromotionTag

/**
 * 购物向导-商品项数据
 */
data class ShoppingGuideGoodsListByCategoryData(

    val goodsId: Long? = null,

    val goodsName: String? = null,

    val firstCategoryId: Long? = null,

    val secondCategoryId: Long? = null,

    val img: String? = null,

    val goodsType: Int? = null,

    val preSaleGoods: Boolean = false,

    val preSaleInfo: String? = null,

    val inventory: Boolean = false,

    val channel: Int? = null,

    val spuId: Long? = null,

    val goodsPrice: Double? = null,

    val discountGoodsPrice: Double? = null,

    val enableMultiSpec: Boolean = false,

    val buyMin: Long? = null,

    var promotionTag: GoodsPromotionTag? = null,

    //是否骨架，true-骨架，false-正常
    var isSkeleton: Boolean = false,

    val goodsIndex: Int? = null,

    val evoucherH5Link: String? = null,

    val spuCode: String? = null,

    val skuCode: String? = null,

    val goodsBrandName: String? = null
)
