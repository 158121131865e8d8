package com.alvito.cms.components.model

import android.os.SystemClock

/**
 * 楼层的组件
 * */
data class CmsComponentBean(
    val layoutCode: String? = null,
    val layoutId: Long? = null,
    var componentCode: String? = null,
    val componentName: String? = null,
    val visible: Int? = null,
    val sort: Int? = null,
    var content: Any? = null,
    var currentServerTime: Long = 0L,
    var floorNum: String? = null,//当前楼层的编号/位置
    var pageCode: String? = null,
) {
    /**
     * SystemClock.elapsedRealtime() when this bean was built from the page answer that carries
     * currentServerTime, so the server time now is currentServerTime plus the time elapsed since.
     */
    @Transient
    var currentServerTimeAt: Long = SystemClock.elapsedRealtime()
}
