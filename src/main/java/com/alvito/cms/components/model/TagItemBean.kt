package com.alvito.cms.components.model

/**
 * Marketing tag data for one item. Flags, counts and stock arrive as strings, so callers must
 * parse them; per the field notes, discountTagShow uses "0"/"1" and a totalLimit of zero means no
 * purchase limit. Only smallIcon, type and the colors may be null.
 */
data class TagItemBean(
    val mktCode: String,
    val startTime: String, // 活动开始时间
    val endTime: String, // 活动结束时间
    val preheatStartTime: String, // 预热开始时间
    val preheatEndTime: String, // 预热结束时间
    val promPrice: Double,
    val mktFrontType: String, // 营销列表前台展示类型:PRESELL预售 RUSH 秒杀
    val remainStock: String, // 剩余库存
    val saledRatio: String, // 已售比例
    val mktIcon: String, // 营销前台标签
    val smallIcon: String? = null,// 小图标
    val mktText: String, // 营销活动名称
    val overLimitType: String, // 秒杀超卖赔付类型
    val overLimitNum: String, // 秒杀超卖赔付值
    val type: Int? = null, // 秒杀超卖赔付值 1-锁档价格 2-金额
    val rulesDtos: List<RulesDto>, // 满减规则
    val discount: Double, // 折扣
    val discountTagShow: String, // 标签是否展示折扣:0不显示 1显示
    val mktTagShow: String, // 营销定义的标签,金额或者折扣（当全店的时候）
    val totalLimit: String, // 限购总数（当limit 为1）为0 的时候显示不限购
    val saleNum: String, // 销售数量
    val backgroundColor: String? = null,
    val fontColor: String? = null
)
