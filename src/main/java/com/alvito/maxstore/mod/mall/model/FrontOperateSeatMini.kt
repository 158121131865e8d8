/*
 * Holds one entry with optional goods, image or venue data, a type string and sort value.
 */
package com.alvito.maxstore.mod.mall.model

data class FrontOperateSeatMini(
    val goodsDto: GoodsDto? = null,
    val imageDto: ImageDto? = null,
    val limitedtimevenue: Limitedtimevenue? = null,
    val recommendsType: String? = null,
    var hpBanenrNum: String? = null,
    val sort: Int? = null
)
