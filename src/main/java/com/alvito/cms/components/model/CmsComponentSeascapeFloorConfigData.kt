package com.alvito.cms.components.model

/**
 * 描述 海报楼层配置
 */
data class CmsComponentSeascapeFloorConfigData(

    val imgUrl: String? = null,
    val link: String?= null,
    val linkObject: Any?= null,
    val linkType: Int?= null,
    val linkUrl: String?= null,
    val realLinkType: String?= null,
    val skuCode: String?= null,
    val goodsChannel: String?= null, // 	商品来源
    val goodsChannelId: String?= null, // 	产品channelId

)
