package com.alvito.cms.components.model

/**
 * 前台组件
 */
data class FrontOperateSeatMini(
    val goodsDto: GoodsDto? = null,
    val imageDto: ImageDto? = null,
    val limitedtimevenue: Limitedtimevenue? = null,
    /*
     * 楼层类型
     */
    val recommendsType: String? = null,

    /**
     * 商品卡片取值
     */

    var hpBanenrNum: String? = null,
    val sort: Int? = null,
)
