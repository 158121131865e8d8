package com.alvito.maxstore.mod.mall.model

/**
 *
 * Description:前台商品规格
 */

data class GoodsSpecList(
    val goodsId: Long,
    val buyLimit: Long,
    val buyMin: Long
)
