package com.alvito.cms.components.model

/**
 * 描述 专题列表item实体
 */
class CmsComponentSpecialListContentBean(

    val url: String? = null, //图片地址
    val link: String? = null, //跳转链接
    val linkType: Int? = null, //跳转类型
    var linkObject: Any? = null, //跳转内容
    val realLinkType: String? = null, //跳转类型
)
