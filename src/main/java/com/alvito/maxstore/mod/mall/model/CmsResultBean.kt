package com.alvito.maxstore.mod.mall.model

/**
 * 通过pageCode 获取到后台配置的布局数据的宿体类
 *
 */
data class CmsResultBean(
    val id: Long? = null,
    val status: Int? = null,
    val publishStatus: Int? = null,
    val pageCode: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val templateName: String? = null,
    val pageType: Int? = null,
    val pageChannel: Int? = null,
    val pageChannelName: String? = null,
    val pageName: String? = null,
    val pageTypeName: String? = null,
    val pageConfigId: Long? = null,
    val bgColor: String? = null,
    val bgPic: String? = null,
    val goodsSource: String? = null,
    val channelList: ArrayList<Any>? = null,
    val componentLayoutList: ArrayList<CmsComponentBean>? = null,
    val currentServerTime:Long=0
)
