/*
 * Holds one goods item for a goods bar; nullable fields default to null, so a partly filled record
 * still builds.
 */
package com.alvito.cms.components.model

/**
 * Only promotionTag is var and can be set after construction; the Any? fields take values of any
 * type, and gray and isPreSell default to false.
 */
data class CmsComponentGoodsBarGood(
        val categoryId: Long? = null,
        val channel: Int? = null,
        val channelPy: String? = null,
        val crossedPrice: Any? = null,
        val goodsId: Long? = null,
        val goodsType: Int? = null,
        val goodsTypeDesc: String? = null,
        val gray: Boolean = false,
        val h5GoodsUrl: Any? = null,
        val isMore: Any? = null,
        val isPreSell: Boolean = false,
        val mallSpuId: Int? = null,
        val name: String? = null,
        val pcGoodsUrl: Any? = null,
        val picUrl: String? = null,
        val price: Double? = null,
        val promPrice: Any? = null,
        var promotionTag: GoodSliderPromotionTag? = null,
        val specList: ArrayList<CmsComponentGoodsBarSpec>? = null,
        val spuId: Any? = null,
        val tagObjects: Any? = null
)
