/*
 * Carries one mall page's result: its identity, type and channel codes, schedule, background and
 * component layout. Every field has a default, so any of them may be absent.
 */
package com.alvito.maxstore.mod.mall.newmodel

import com.alvito.maxstore.mod.mall.model.CmsComponentBean

data class NewCmsGetMallPageResultBean(
    val bgColor: String? = null,
    val bgPic: String? = null,
    val channelList: ArrayList<Any>? = null,
    val componentLayoutList: ArrayList<CmsComponentBean?>? = null,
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
