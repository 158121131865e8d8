package com.alvito.cms.components.model

/**
 * 商品和广告模块信息
 */
data class GoodsElement(
    val id: Long? = null,
    val logo: String? = null,
    val name: String? = null,
    val type: String? = null,//商品类别
    val actor: String? = null,//主演
    val dimensional: String? = null,//2D,3D
    val director: String? = null,//导演
    val duration: String? = null,//时长
    val scheduleCount: Long? = null,//展会，展会场次
    val sellingPrice: String? = null,//起售价
    val highestPrice: String? = null,//最高价
    val startTime: String? = null,//开始时间
    val endTime: String? = null,//结束时间
    val venueName: String? = null,//场馆名称
    val address: String? = null,//地址
    val spuId: Long? = null,
    val mallSpuId: Long? = null,
    val goodsId: Long? = null,
    val channel:Int?=null, //渠道
    val channelPy: Any? = null,
    val categoryId: Long? = null,
    val picUrl: String? = null,//商品图
    val price: Double? = null,//价格
    val promPrice: Double? = null,//活动价
    /**
     * 预售
     */
    val isPreSell: Boolean = false,
    val specList: List<GoodsSpecList>? = null,//商品规格
    var promotionTag: GoodsPromotionTag? = null,//促销角标

    val imgUrl: String? = null,
    val imageUrl: String? = null,
    val linkUrl: String? = null,
    val linkType: Int? = null,  // 跳转类型
    var linkObject: Any? = null,//跳转的对象
    val position: Long? = null,
    val adv: Boolean = false,
    val goodsType: Int? = null,//商品类型
    val goodsTypeDesc: String? = null,//跳转引导语
    val height: Float = 0f,//自定义高度
    val width: Float = 0f,//自定义宽度
    var layoutHeight: Int = 0,//本地数据
    /**
     * 商品划线价
     */
    val crossedPrice: Double? = null,
    /**
     * 标签列表对象
     */
    val tagObjects: List<TagObject>? = null,
    /**
     * 查看更多
     */
    val isMore: Boolean = false,
    // 列表骨架屏
    var isSkeleton: Boolean = false,
    var frontHeight: Float = 0f,
    var frontImgUrl: String? = null,
    var frontButtonImgUrl: String? = null,
    var doesTheUserhaveLocationNeed: Boolean? = null,

    val advertGroupId: Int = 0,
    val bgColor: String? = null,
    val brand: HealthFoodBrand? = null,
    val merchantId: Int? = null,
    val discount: Double? = null,
    val distance: String? = null,
    val exchangeUrl: String? = null,
    val goods: ArrayList<HealthFoodGood>? = null,
    val groupId: Int? = null,
    val imgUrlSmall: String? = null,
    val mode: Int = 0,
    val openOnline: Int? = null,
    val openScan: Int? = null,
    val storeDetailUrl: String? = null,
    val threshold: Double? = null,
    val top: Boolean = false,
    val h5GoodsUrl: String? = null,
    val orderSkipUrl: String? = null,
    val buttonName: String? = null,
    val subTitle: String? = null,
    val shoppinButtons: ArrayList<ShoppingButton>? = null,
    val materialList: ArrayList<MaterialItem>? = null,
    val description: String? = null,
    val skuCode: String? = null,
    val channelName: String? = null
)
