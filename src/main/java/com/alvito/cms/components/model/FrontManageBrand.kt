package com.alvito.cms.components.model

/**
 * 前台组件-今日特惠模块
 */
data class FrontManageBrand(
    /*
     * 强推优购商品数据
     */
    val manageBrandId: Long? = null,

    /*
     * 强推商品数据
     */
    val name: String? = null,

    /*
     * 强推商品图片
     */
    val picUrl: String? = null,

    /*
     * 商品链接
     */
    val url: String? = null,

    val discountDetail: SuggestBrandsDetailDiscountDetailModel? = null
)
