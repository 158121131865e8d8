package com.alvito.cms.components.model

/**
 * Description:
 * Data class that contains all of cms component data.
 *
 */
data class CmsComponentResultBean(
    val bgColor: String? = null,
    val bgPic: String? = null,
    val channelList: ArrayList<Any?>? = null,
    val componentLayoutList: List<CmsComponentBean>? = null,
    val componentPackage: Any? = null,
    val currentServerTime: Long = 0,
    val customNotice: String? = null,
    val endTime: String? = null,
    val funCodeMaps: Any? = null,
    val goodsSource: String? = null,
    val id: Long? = null,
    val pageChannel: Int? = null,
    val pageChannelName: String? = null,
    val pageCode: String? = null,
    val pageConfigId: Long? = null,
    val pageName: String? = null,
    val pageType: Int? = null,
    val pageTypeName: String? = null,
    val publishStatus: Int? = null,
    val startTime: String? = null,
    val status: Int? = null,
    val templateName: String? = null
)
