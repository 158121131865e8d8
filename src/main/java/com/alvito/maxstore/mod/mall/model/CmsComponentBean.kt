/*
 * Describes one component entry; content and contentBean are untyped, so readers must cast them
 * before use.
 */
package com.alvito.maxstore.mod.mall.model

/**
 * Only currentServerTime is non-null, defaulting to zero.
 */
data class CmsComponentBean(

    val layoutCode:  String? = null,

    val layoutId: Long? = null,

    var componentCode:  String? = null,

    val componentName:  String? = null,

    val visible: Int? = null,

    val sort:Int? = null,

    var content:Any? = null,

    var currentServerTime: Long = 0L,

    /**
     * 楼层号
     */
    var floorNum:String? = null,

    /**
     * 内容
     */
    var contentBean:Any? = null
)
