package com.alvito.maxstore.mod.mall.model

/**
 * 营养餐的 商品下的商品
 * */
data class HealthFoodGood(
    /** 分类id*/
    val categoryId: String? = null,
    val channel: String? = null,
    /** 商品id*/
    val goodsId: String? = null,
    /** 商品type*/
    val goodsType: Int? = null,
    val id: String? = null,
    /** 商品名称*/
    val name: String? = null,
    /** 折扣*/
    val discountName: String? = null
)
