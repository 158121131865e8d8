package com.alvito.maxstore.mod.mall.model

/**
 * 轮播图
 * */
data class ImageDto(
    /** 轮播图片地址*/
    val imageUrl: String? = null,
    val linkObject: Any? = null,
    /** 链接类型*/
    val linkType: Int? = null,
    /** 链接地址*/
    val linkUrl: String? = null,
    val subTitle: String? = null,
    /** 轮播图标签地址*/
    val tagUrl: String? = null,
    val title: String? = null
)
