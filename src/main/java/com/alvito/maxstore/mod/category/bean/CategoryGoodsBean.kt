/*
 * Holds one goods entry of a category listing as a plain value, with no logic of its own. Entries
 * can nest, since categoryGoodsDtoList holds more entries of this same type and goodsSpecList
 * holds GoodsSpecList items.
 */
package com.alvito.maxstore.mod.category.bean

/**
 * Every property is nullable and defaults to null, so CategoryGoodsBean() with no arguments is
 * valid. Generated equals and hashCode compare all properties, nested lists included.
 */
data class CategoryGoodsBean (
    val id: Long? = null,
    val categoryId: Long? = null,
    val spuId: Long? = null,
    val goodsId: Long? = null,
    val goodsName: String? = null,
    val goodsPrice: String? = null,
    val isShowDiscountTag: Boolean? = null,
    val preSellDateStr: String? = null,
    val hasPriceTag: Boolean? = null,
    val mallSpuId: Long? = null,
    val middleGoodsId: Long? = null,
    val goodsSubTitle: String? = null,
    val type: Int? = null,
    val goodsType: Long? = null,
    val etFaceValue: String? = null,
    val imgGuide: String? = null,
    val purchaseType: Long? = null,
    val gray: Boolean? = null,
    val advanceSale: Boolean? = null,
    val advanceTimeStart: String? = null,
    val advanceTimeEnd: String? = null,
    val sendGoodsTimeStart: String? = null,
    val sendGoodsTimeEnd: String? = null,
    val deliveryWay: String? = null,
    val albumNum: Int? = null,
    val albumRecivedNum:Int? = null,
    val isPaid:Boolean? = null,
    val albumPaidNum:Long? =null,
    val playCount:Int? =null,
    val albumScore:Double? =null,
    val isFinished:Boolean? =null,
    val categoryGoodsDtoList:List<CategoryGoodsBean>? =null,
    val goodsSpecList:List<GoodsSpecList>? =null
)
