package com.alvito.cms.components.model

/**
 * 后管标签
 */
data class Tag(
               val backgroundColor: String? = null,   // 背景色
               val discount: String? = null,   // 折扣
               val discountTagShow: Long? = null,
               val endTime: String? = null,
               val fontColor: String? = null,   // 字体颜色
               val mktCode: String? = null,   // 促销编码
               var mktFrontType: Int? = 0,   // 前端展示类型
               val mktIcon: String? = null,
               val mktTagShow: Long? = null,
               val mktText: String? = null,   // 营销文案
               val overLimitNum: Long? = null,
               val overLimitType: Long? = null,   // 超限类型
               val preheatEndTime: String? = null,
               val preheatStartTime: String? = null,
               val promPrice: String? = null,   // 价格
               val remainStock: Long? = null,   // 剩余库存
               val rulesDtos: List<RulesDtos> ? = null,
               val saleNum: Long? = null,   // 销量
               val saledRatio: String? = null,
               val startTime: String? = null,
               val totalLimit: Long? = null,   // 限购数量
               val type: String? = null,
               var tagColor: String? = null,   // 标签颜色
               var tagName: String? = null   // 标签名称
)
