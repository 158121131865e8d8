package com.alvito.maxstore.mod.mall.model

/**
 *
 * Description:促销标签
 */
data class GoodsSliderPromotionTag(
    //业务库存
    val bizStock: Long? = null,
    //分类id
    val categoryId: Long? = null,
    //折扣
    val discount: String? = null,
    //折扣价格
    val discountPrice: String? = null,
    //是否展示折扣标签
    val discountTagShow: Int? = 0,
    //商品id
    val goodsId: Long? = null,
    //营销标签展示位
    val mktTagShow: Long? = null,
    //促销价
    val promPrice: Double? = null,
    //已售数量
    val saleNum: Long? = null,
    //原价
    val salePrice: Double? = null,
    //标签
    val tags: ArrayList<Tag>? = null,
    //限购数量
    val totalLimit: Long? = null,
    //是否为团币价包尾 Y/N  默认：N
    val groupItem: String? = "N",
    //是否需要显示团币人民币符号 Y/N  默认：N  不显示
    val groupItemShowRmbSymbol: String? = "N",
    //团币价包尾字体颜色
    val groupItemClassStyle: String? = null,
    //团币价包尾价格上限
    val groupItemPriceLimit: Double? = null,
    //团币价包尾价格
    val groupItemPrice: Double? = null,
)
