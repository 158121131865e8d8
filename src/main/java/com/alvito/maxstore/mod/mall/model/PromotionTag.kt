package com.alvito.maxstore.mod.mall.model

/**
 * CATEGORY_ID	是	String	分类ID
GOODS_ID	是	String	商品ID
PROM_PRICE	是	String	活动价
SALE_PRICE	是	String	销售价格
TAGS	是	List	商品标签
BIZ_STOCK	是	String	库存
discount	否	String	折扣数
DISCOUNT_PRICE	否	String	折扣价格
discountTagShow	否	Int	折扣标签显示
MKTTAG_SHOW	是	String	商品营销标签显示
totalLimit	是	String	限购件数
saleNum	是	String	销量
 */
data class PromotionTag(
    val categoryId: String,
    val goodsId: String,
    val promPrice: String,
    val salePrice: String,
    val tags: List<TagItemBean>,
    val bizStock:String,
    val discount: String? = null,
    val discountPrice:String?=null,
    val discountTagShow: Int? = 0,
    val mktTagShow: String,
    val totalLimit: String,
    val saleNum: String
)
