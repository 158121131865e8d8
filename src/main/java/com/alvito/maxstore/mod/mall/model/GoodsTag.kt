package com.alvito.maxstore.mod.mall.model

/**
 * Every field is nullable with a null default, so a payload may omit any of them. Prices, stock
 * ratio and colours stay raw strings with no parsing here. mktFrontType, mktText, tagColor and
 * tagName are var, so callers can overwrite them after construction; the color and tag name fields
 * are filled on the client, not the server.
 */
data class GoodsTag(
    val mktCode: String? = null, //活动编号
        val startTime: String? = null, //活动开始时间
        val endTime: String? = null, //活动结束时间
        val preheatStartTime: String? = null, //预热开始时间
        val preheatEndTime: String? = null, //预热结束时间
        val promPrice: String? = null, //活动价
        var mktFrontType: String? = null, //活动类型(0-秒杀活动，1-团购, 2-减免现金 3-包邮活动  4-满减  5满折 6满赠 7 赠品 100-赠景点
        val remainStock: Long? = null, //库存
        val saledRatio :String? = null, //售卖比例
        val mktIcon :String? = null, //活动标签
        var mktText :String? = null, //活动名称
        val overLimitType :Long? = null,//限购类型（0：不限购；1：限购优惠价2：限购所有价）
        val overLimitNum :Long? = null,//限购数量
        val type :String? = null,//活动类型 0 秒杀、 1 团购、2 减优、3包邮、4满减、5满折、6 满赠、7 赠品、100赠景点
        val rulesDtos:List<RulesDtos>? = null,
        val discount:String? = null,//折扣标签
        val discountTagShow:Long? = null,//是否展示折扣标签 0是隐藏 1是显示
        val mktTagShow:Long? = null,//是否展示营销类型标签 0是隐藏 1是显示
        val totalLimit :Long? = null, // 活动详情页前端展示
        val saleNum :Long? = null,// 已售 活动详情页前端展示
        //美食 前端 自定义字段
        val backgroundColor :String? = null,// 背景颜色
        val fontColor :String? = null,// 字体颜色
        var tagColor :String? = null,// 标签背景色
        var tagName :String? = null,// 活动标签名称
)
