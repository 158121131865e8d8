package com.alvito.cms.components.model

/**
 * Every field defaults to null; linkObject alone is mutable, so it can be reassigned after
 * construction.
 */
data class FeatureSliderItem(
    // 背景颜色
    val bgColor: String? = null,
    // 图片
    val imgUrl: String? = null,
    //标题
    val title: String? = null,
    // 链接类型
    val linkType: Int? = null,
    //链接的资源地址
    val linkUrl: String? = null,
    // 链接对象
    var linkObject:Any?=null,
    // 实际链接类型
    val realLinkType:String?=null
)
