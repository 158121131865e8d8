/*
 * Holds process-wide mutable CMS page state and exposure-tracking maps in one singleton. The
 * fields are plain properties with no synchronization. Every reader therefore sees whatever the
 * last writer left. Nothing here clears the maps, so entries persist until callers remove them.
 */
package com.alvito.maxstore.lib.middle.config

import android.view.View
import org.json.JSONObject

/**
 * CMS 页面通用配置
 * */
object CMSPageConfig {
    /**
     * Defaults to true until a caller changes it.
     */
    var isNewCmsRoute = true
    var isNeedStopScroll: Boolean = false // 是否停止滚动
    var isNeedStopScrollForFeature: Boolean = false
    var dfDeviceid: String = ""
    /**
     * Both the list and its elements are nullable, so readers must handle a null list and null
     * entries.
     */
    var floatWindowList: ArrayList<FloatWindowBean?>? = null
    var deviceIdCount = 0
    /**
     * pageCode, pageName and pageTypeName stay null until a caller assigns them.
     */
    var pageCode: String? = null
    var pageName: String? = null
    var pageTypeName: String? = null
    var isCategoryPage = false

    //紧凑型流推荐宫格-曝光
    var mallGoodsSlider2VisibleMap: MutableMap<Int, JSONObject> =
        mutableMapOf() //存放可见的item,第一次进入屏幕可见，第一次退出屏幕不可见
    var mallGoodsSlider2ItemViews: MutableMap<Int, View> = mutableMapOf() //用于存放紧凑型流推荐宫格曝光的可见item view
    /**
     * Kept separately from the visible map, so the two can be compared or updated independently.
     */
    var mallGoodsSlider2HasUpdateVisibleMap: MutableMap<Int, JSONObject> = mutableMapOf()

    var seaScapeFloorAllVisibleMap: MutableMap<String, JSONObject> = mutableMapOf() //存放可见的item,第一次进入屏幕可见，第一次退出屏幕不可见
    /**
     * Companion to seaScapeFloorAllVisibleMap and uses the same String keys.
     */
    var seaScapeFloorHasUpdateVisibleMap: MutableMap<String, JSONObject> = mutableMapOf()

    /**
     * A key never set reads back as null from get(), not false, so callers must pick a default.
     */
    var isNeedStopExposureSeascapeFloorImageMap: MutableMap<String, Boolean> = mutableMapOf() //大图闪购组件是否可以曝光

    //商品购物组件是否使用新的组件接口（没有分类id的），true：使用；false:使用老的，含有分类id的
    var isRegisterNewCmsComponent =
        true

    //曝光埋点处理
    val categoryTopOperatingVisibleMap = mutableMapOf<Int, JSONObject>()//分类顶级曝光
    /**
     * Declared val, so the map reference is fixed but its contents stay mutable and shared.
     */
    val categoryTabsOperatingVisibleMap = mutableMapOf<Int, JSONObject>()//分类tabs曝光
    val categorySubOperatingVisibleMap = mutableMapOf<Int, JSONObject>()//分类二级曝光
    val virtualAggregationFirstCategoryMap = mutableMapOf<Int, JSONObject>() //virtualAggregationComponent 一级分类
    val virtualAggregationSecondCategoryMap = mutableMapOf<Int, JSONObject>() //virtualAggregationComponent 二级分类

    // 统计virtualAggregationComponent三级分类
    val virtualAggregationThirdCategoryMap = mutableMapOf<Int, JSONObject>()

    // 统计virtualAggregationComponent三级数据的某一个商品
    val virtualAggregationThirdCategoryGoodsMap = mutableMapOf<Int, JSONObject>()

}
