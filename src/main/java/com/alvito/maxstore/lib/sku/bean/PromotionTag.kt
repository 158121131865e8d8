/*
 * Holds pricing, stock, discount and marketing-tag values; every field except mktTagShow has a
 * default, and only mktText is a var, so it alone can change after construction.
 */
package com.alvito.maxstore.lib.sku.bean

import java.util.ArrayList

data class PromotionTag(
  val bizStock: Long? = null,
  val categoryId: Long? = null,
  val discount: String? = null,
  val discountPrice: String? = null,
  val discountTagShow: Int? = 0,
  val goodsId: Long? = null,
  val mktTagShow: Long?,
  val promPrice: String? = null,
  val saleNum: Long? = null,
  val salePrice: String? = null,
  val tags: ArrayList<Tag>? = null,
  val totalLimit: Long? = null,
  val outOfStock: Boolean = false,
  val dfPriceVo: DfPriceVO? = null,//df货品价格属性组合
  val mktIcon:String? = null,//营销角标图片
  var mktText:String? = null//营销角标文案
)
