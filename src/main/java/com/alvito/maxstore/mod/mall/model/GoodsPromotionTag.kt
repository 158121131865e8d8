package com.alvito.maxstore.mod.mall.model

import java.util.ArrayList

/**
 * Only categoryId and goodsId are required; every other field defaults to null, except
 * discountTagShow, which defaults to 0 and groupItem and groupItemShowRmbSymbol, which default to
 * "N". Any groupItem value other than "Y", including null, is treated as an ordinary item, so the
 * group fields are read only when groupItem is "Y".
 */
data class GoodsPromotionTag(
    val categoryId: Long,      // 类目Id
    val goodsId: Long,         // 商品Id
    val promPrice: Double? = null,         // 活动价
    val salePrice: Double? = null,         // 价格
    val tags: ArrayList<GoodsTag>? = null,             // 普通标签
    val bizStock: Long? = null,          // 库存
    val discount: String? = null,         // 折扣
    val discountPrice: String? = null, // 折后价
    val discountTagShow: Int? = 0,  // 商品折扣标签是否显示
    val mktTagShow: Long? = null,      // 是否显示活动标签
    val totalLimit: Long? = null,      // 限购，普通展示模式下
    val saleNum: Long? = null,         // 已种草xxx人
    val groupItem: String? = "N",       // 是否是拼团商品： Y表示是， N表示不是。 不为 Y (包含没有字段) 按普通商品处理
    val groupItemShowRmbSymbol: String? = "N",       // 是否显示人民币符号，groupItem =Y 且 groupItemShowRmbSymbol=N 时不显示符号
    val groupItemClassStyle: String? = null, //拼团商品样式，groupItem =Y 时有效
    val groupItemPriceLimit: Double? = null,  //X成团，groupItem =Y 时有效
    val groupItemPrice: Double? = null // 拼团价，groupItem =Y 时有效
)
