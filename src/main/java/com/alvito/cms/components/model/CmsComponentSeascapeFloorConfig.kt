/*
 * Carries a floor layout's mode, its container height and two item lists, all nullable and
 * defaulting to null.
 */
package com.alvito.cms.components.model

data class CmsComponentSeascapeFloorConfig(
    //楼层模式
    val frontMode: String? = null,
    //选择模式为吸顶时，容器高度
    val bannerHeight: String? = null,
    //楼层配置数据
    val list: ArrayList<CmsComponentSeascapeFloorConfigData>? = null,
    //楼层
    val frontList: ArrayList<FrontListItem>? = null
)
