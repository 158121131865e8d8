package com.alvito.cms.components.model

/**
 * 前台组件
 */
data class FrontOperateSeat(
    /*
     * 图片地址
     */
    val imageUrl: String? = null,
    val linkObject: Any? = null,

    /*
     *链接类型 1.uri 2.小程序 3.内部跳转
     */
    val linkType: Int? = null,

    /*
     *链接地址
     */
    val linkUrl: String? = null,

    /*
     * 标题
     */
    val title: String? = null,

    //链接类型 1.普通商品 2.优购 3.今日特惠
    val realLinkType: String? = null,

    )
