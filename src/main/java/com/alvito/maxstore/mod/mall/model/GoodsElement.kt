/*
 * Holds one goods or advert listing entry as a single flat record, with fields for several kinds
 * of entry grouped by the inline comments. Every constructor parameter is nullable or has a
 * default, so a bare GoodsElement() is valid and unset fields stay null, false or 0. A few
 * properties are var so code can change them after construction, such as layoutHeight, isSkeleton
 * and linkObject.
 */
package com.alvito.maxstore.mod.mall.model

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property, including
 * the var ones. Changing layoutHeight or isSkeleton after adding an instance to a hash-based set
 * or map therefore changes its hash. copy is shallow, so specList, goods and linkObject stay
 * shared with the original. channelPy and linkObject are typed Any?, so readers must check their
 * type before use.
 */
data class GoodsElement(
    val id: Long? = null,
    val logo: String? = null,
    val name: String? = null,
    val type: String? = null,
    val actor: String? = null,
    val dimensional: String? = null,
    val director: String? = null,
    val duration: String? = null,
    val scheduleCount: Long? = null,
    val sellingPrice: String? = null,
    val highestPrice: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,

    // 消费优选
    val venueName: String? = null,
    val address: String? = null,
    val spuId: Long? = null,
    val mallSpuId: Long? = null,
    val goodsId: Long? = null,
    val channel: Int? = null,
    val channelPy: Any? = null,
    val categoryId: Long? = null,
    val picUrl: String? = null, // item 商品图片
    val price: Double? = null, // item 产品价格
    val promPrice: Double? = null,
    val isPreSell: Boolean = false,
    val specList: List<GoodsSpecList>? = null,
    val promotionTag: GoodsPromotionTag? = null,
    // 以上为消费优选
    val imgUrl: String? = null,
    val imageUrl: String? = null,
    val linkUrl: String? = null,
    val linkType: Int? = null,
    var linkObject: Any? = null,

    val position: Long? = null, //广告位id
    val adv: Boolean = false, //是否广告
    val goodsType: Int? = null, //1 代表影视商品，2 代表老影院商品
    val goodsTypeDesc: String? = null, // 影视类型描述
    val height: Float = 0f, //高度占比
    val width: Float = 0f, //宽度占比
    var layoutHeight: Int = 0, // 布局高度，UI界面渲染使用

    val crossedPrice: Double? = null, // 划线价
    val tagObjects: List<TagObject>? = null,
    val isMore: Boolean = false, // 是否添加商品列表 默认 false

    var isSkeleton:Boolean = false, // 是否骨架数据

    var frontHeight: Float = 0f, //高度占比
    var frontImgUrl: String? = null, //广告图
    var frontButtonImgUrl: String? = null, //返回按钮图片
    var doesTheUserhaveLocationNeed: Boolean? = null,//  true 用户需要开启位置

    val advertGroupId: Int = 0, // 广告分组
    val bgColor: String? = null, // 背景色
    val brand: HealthFoodBrand? = null, // 品牌信息
    val discount: String? = null, // 折扣
    val distance: String? = null, // 距离
    val exchangeUrl: String? = null, // 注册送礼包地址
    val goods: ArrayList<HealthFoodGood>? = null, // 商品信息
    val groupId: Int? = null, // 推荐模块分组
    val imgUrlSmall: String? = null, // 小图
    val mode: Int? = null, // 0品牌列表 1品牌分组列表
    val openOnline: Int? = null, // 0-关闭线上 1-开启线上
    val openScan: Int? = null, // 0-关闭扫码 1-开启扫码
    val storeDetailUrl: String? = null, // 门店详情地址
    val threshold: Double? = null,
    val top: Boolean = false, // 是否置顶
)
