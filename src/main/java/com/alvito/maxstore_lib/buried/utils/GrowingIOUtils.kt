/*
 * Builds analytics payloads for page entry, page exit, element clicks, CMS exposures and popups,
 * and sends them through the GrowingIO singleton under fixed DF_ event names. Each tracker builds
 * its fields in one of two ways: from page and module strings passed to
 * TrackingPayloadBuilder.putCommonString, or from a JSONObject the caller supplies. Either way the
 * fields then go through TrackingPayloadBuilder.cmsPayload. When EnvStoreProvider reports a
 * release build, the result is tracked. Otherwise it is only printed with LogUtils.json, except in
 * the web bridge method, which tracks in both cases. The string constants hold Chinese display
 * names for pages, modules and elements, and two helpers set or clear the member's user id on the
 * SDK.
 */
package com.alvito.maxstore_lib.buried.utils

import com.blankj.utilcode.util.LogUtils
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingPayloadBuilder
import com.growingio.android.sdk.collection.GrowingIO

import org.json.JSONObject

/**
 * Each method calls GrowingIO.getInstance() itself, so every call relies on the SDK having been
 * started, as BuriedInitiator.initialise does.
 */
object GrowingIOUtils {
    /**
     * Tag for the LogUtils.json output that non-release builds print instead of tracking.
     */
    const val TAG = "GrowingIOUtils"
    var dfDeviceid: String = ""

    //<editor-fold desc="页面级">
    //页面总数据
    const val mall_pop_up_page: String = "商城首页"

    /**
     * 进入正常页面
     * @param pageName 页面名称
     * @param moduleName 模块名称
     */
    fun pageResume(
        pageName: String?,
        moduleName: String?
    ) {
        val growingIO = GrowingIO.getInstance()
        val gioEntity = getCommonFields(pageName, "")
        // Release builds send DF_enterEvent to GrowingIO. Other builds never call track here and
        // only log the JSON, so they produce no server-side entry events.
        if (EnvStoreProvider.isReleaseBuild()) {
            growingIO.track("DF_enterEvent", gioEntity)
        } else {
            LogUtils.json(TAG, gioEntity)
        }
    }

    /**
     * 进入正常页面
     * @param pageName 页面名称
     * @param moduleName 模块名称
     * @param enterActivityTime 进入页面时间(毫秒值)
     */
    fun pageResume(
        pageName: String?,
        moduleName: String?,
        enterActivityTime: Long
    ) {
        // Builds and routes the payload exactly as the two-argument overload does, under the same
        // DF_enterEvent name.
        val growingIO = GrowingIO.getInstance()
        val gioEntity = getCommonFields(pageName, "")
        if (EnvStoreProvider.isReleaseBuild()) {
            growingIO.track("DF_enterEvent", gioEntity)
        } else {
            LogUtils.json(TAG, gioEntity)
        }
    }

    //CMS页面，字段单独传入
    fun pageResumeCms(
        pageName: String?,
        pageType: String?,
        moduleName: String,
        enterActivityTime: Long,
        activityid: String?,
    ) {
        val growingIO = GrowingIO.getInstance()
        // Unlike pageResume, this uses the four-field builder, so df_pageType and df_activityid go
        // into the entry event along with page and module.
        val gioEntity = getCommonFieldsCms(pageName, pageType, moduleName, activityid)
        if (EnvStoreProvider.isReleaseBuild()) {
            growingIO.track("DF_enterEvent", gioEntity)
        } else {
            LogUtils.json(TAG, gioEntity)
        }
    }

    /**
     * 离开页面
     * @param pageName 页面名
     * @param moduleName 模块名
     * @param viewTime 在该页面停留时长（单位：秒）
     */
    fun pagePause(
        pageName: String?,
        moduleName: String?,
        viewTime: Long? = 0L
    ) {
        val growinga = GrowingIO.getInstance()
        val gioEntity = getCommonFields(pageName, moduleName)
        // Adds only the exit timestamp, in yyyy-MM-dd HH:mm:ss form, on top of the page and module
        // fields.
        gioEntity.put("df_exitactivitytime", DateTimeUtils.getNow("yyyy-MM-dd HH:mm:ss"))
        if (EnvStoreProvider.isReleaseBuild()) {
            // Exit events share the DF_pageView name with visitedPagePoints, so both kinds of exit
            // data land under one event.
            growinga.track("DF_pageView", gioEntity)
        } else {
            LogUtils.json(TAG, gioEntity)
        }
    }

    /**
     * 离开页面
     * @param pageName 页面名
     * @param moduleName 模块名
     * @param enterActivityTime 进入页面时间(毫秒值)
     */
    fun visitedPagePoints(
        pageName: String?,
        moduleName: String?,
        enterActivityTime: Long
    ) {
        val growinga = GrowingIO.getInstance()
        val gioEntity = getCommonFields(pageName, "")
        // enterActivityTime must be on the same millisecond base as System.currentTimeMillis,
        // because the duration below subtracts it from that value.
        gioEntity.put(
            "df_enteractivitytime",
            DateTimeUtils.format(enterActivityTime, "yyyy-MM-dd HH:mm:ss")
        )
        // The clock is read once, so the formatted exit time and the computed duration come from
        // the same instant.
        val exittime = System.currentTimeMillis()
        gioEntity.put("df_exitactivitytime", DateTimeUtils.format(exittime, "yyyy-MM-dd HH:mm:ss"))
        // Long division truncates to whole seconds. For example, entering at 10000 ms and leaving
        // at 15900 ms gives 5900 / 1000 = 5.
        gioEntity.put("df_viewtime", (exittime - enterActivityTime) / 1000)
        if (EnvStoreProvider.isReleaseBuild()) {
            growinga.track("DF_pageView", gioEntity)
        } else {
            LogUtils.json(TAG, gioEntity)
        }
    }

    //CMS页面，字段单独传入
    fun visitedPagePointsCms(
        pageName: String?,
        pageType: String?,
        moduleName: String,
        enterActivityTime: Long,
        activityid: String?,
    ) {
        val growinga = GrowingIO.getInstance()
        val gioEntity = getCommonFieldsCms(pageName, pageType, "", activityid)
        // Uses the same entry, exit and duration fields as visitedPagePoints, but builds on the
        // CMS field set so page type and activity id go with the exit event.
        gioEntity.put(
            "df_enteractivitytime",
            DateTimeUtils.format(enterActivityTime, "yyyy-MM-dd HH:mm:ss")
        )
        val exittime = System.currentTimeMillis()
        gioEntity.put("df_exitactivitytime", DateTimeUtils.format(exittime, "yyyy-MM-dd HH:mm:ss"))
        gioEntity.put("df_viewtime", (exittime - enterActivityTime) / 1000)
        if (EnvStoreProvider.isReleaseBuild()) {
            growinga.track("DF_pageView", gioEntity)
        } else {
            LogUtils.json(TAG, gioEntity)
        }
    }
    //</editor-fold>

    //<editor-fold desc="元素级">
    /**
     * 元素点击事件
     * @param pageName 页面名称（upPage）
     * @param moduleName 模块名称(module)
     * @param elementName 元素名称（elementName）
     */
    fun elementClick(pageName: String?, moduleName: String?, elementName: String?) {
        val growinga = GrowingIO.getInstance()
        val gioEntity = getCommonFields(pageName, moduleName)
        // In Android's JSONObject, put with a null value removes the key, so a null elementName
        // leaves df_elementname out of the event.
        gioEntity.put("df_elementname", elementName)
        if (EnvStoreProvider.isReleaseBuild()) {
            growinga.track("DF_elementClick", gioEntity)
        } else {
            LogUtils.json(TAG, gioEntity)
        }
    }

    /**
     * 元素点击事件
     * @param jsonObject
     */
    fun elementClick(jsonObject: JSONObject) {
        // The caller supplies the fields wholesale. Nothing is added here beyond what cmsPayload
        // contributes.
        val growinga = GrowingIO.getInstance()
        val gioEntity = getCommonFields(jsonObject)
        if (EnvStoreProvider.isReleaseBuild()) {
            growinga.track("DF_elementClick", gioEntity)
        } else {
            LogUtils.json(TAG, gioEntity)
        }
    }

    /**
     * CMS元素点击事件
     * @param jsonObject
     */
    fun elementClickCms(jsonObject: JSONObject) {
        val growinga = GrowingIO.getInstance()
        // Routes the same way as the JSONObject elementClick overload, because
        // getCommonFieldsCms(jsonObject) and getCommonFields(jsonObject) both only call
        // cmsPayload.
        val gioEntity = getCommonFieldsCms(jsonObject)
        if (EnvStoreProvider.isReleaseBuild()) {
            growinga.track("DF_elementClick", gioEntity)
        } else {
            LogUtils.json(TAG, gioEntity)
        }
    }

    /**
     * CMS曝光事件
     * @param jsonObject
     */
    fun exposureEventCms(jsonObject: JSONObject) {
        val growinga = GrowingIO.getInstance()
        // Same path as elementClickCms, but the result is tracked as DF_exposureEvent.
        val gioEntity = getCommonFieldsCms(jsonObject)
        if (EnvStoreProvider.isReleaseBuild()) {
            growinga.track("DF_exposureEvent", gioEntity)
        } else {
            LogUtils.json(TAG, gioEntity)
        }
    }

    /**
     * 弹窗曝光事件
     * @param pageName 页面名称
     * @param moduleName 模块名称
     * @param prePageName 上一页面名称
     * @param popupName 弹窗名称
     */
    fun popupView(pageName: String?, moduleName: String?, prePageName: String?, popupName: String?) {
        val growinga = GrowingIO.getInstance()
        val gioEntity = getCommonFields(pageName, moduleName)
        gioEntity.put("df_prepagename", prePageName)
        // As with put elsewhere, a null prePageName or popupName drops that key instead of storing
        // a null.
        gioEntity.put("df_popupview", popupName)
        if (EnvStoreProvider.isReleaseBuild()) {
            // Popup events go out as DF_popupview, with a lower-case "view" unlike the other DF_
            // names.
            growinga.track("DF_popupview", gioEntity)
        } else {
            LogUtils.json(TAG, gioEntity)
        }
    }

    /**
     * These constants are plain display strings. Any value passed to the trackers is recorded
     * verbatim, so editing one changes the text the analytics side receives from then on.
     */
    const val growing_login_page = "登录页面"

    const val growing_ele_login = "登录"

    const val growing_ele_login_with_problem = "登录遇到问题"

    const val growing_ele_bind_card = "绑卡"

    const val growing_ele_bind_card_login = "绑卡登录"

    const val growing_login_by_mobile = "手机号登录"

    const val growing_login_by_account = "账密登录"

    const val register_page = "注册页面"

    //信息弹框
    const val page_name_click_add_cart_multi_specification_panel =
        "加入购物车"//多规格弹框中的加入购物车

    const val page_name_click_close_multi_specification_panel: String = "关闭"

    const val page_name_click_image: String = "图片"

    const val page_name_click_goods: String = "商品"

    const val event_mall_click_tab_label: String = "Tab标签"

    const val page_name_click_notice: String = "公告"

    const val page_name_search: String = "搜索"

    const val page_name_click_all: String = "全部"

    /**
     * Shares its text with page_name_click_add_cart_multi_specification_panel,
     * event_mall_click_add_a_shopping_cart, event_mall_click_on_flash_sale_items_to_add_to_cart
     * and event_mall_add_cart. The recorded element name alone cannot tell these apart; only the
     * page or module fields sent with it can.
     */
    const val page_name_click_add_cart: String =
        "加入购物车"  //商城商品信息弹框的“加入购物车”功能。点击加购时，统计点击的商品信息

    const val page_name_add_cart_success: String =
        "加购成功"  //点击加入购物车，加购成功时进入此页面。上传加购的商品信息

    const val page_name_click_to_use: String = "点击去使用"  // 优惠券使用

    const val page_name_click_virtual_classification: String = "虚拟分类"  // 商城虚拟分类

    const val page_name_click_virtual_classification_panel: String = "虚拟分类面板" // 商城虚拟分类

    const val page_name_recommended_goods: String = "推荐商品" // 商品详情页加购-推荐商品

    const val page_name_see_more: String = "查看更多" //商城-切换分类按钮

    /**
     * Same text as event_mall_click_tab_label, so both record identically.
     */
    const val event_tab_label: String = "Tab标签"
    const val event_capsule_tag: String = "胶囊标签"
    const val event_capsule_bg: String = "背景图"
    const val event_classified_page_advertising_banner: String = "分类页广告banner"
    const val event_classified_page_recommend_advertising_space: String = "分类页为你推荐广告位"
    const val event_click_primary_classification: String = "点击一级分类"
    const val event_click_tab: String = "点击TAB"
    const val event_click_secondary_category: String = "点击二级分类"
    const val event_click_more_categories: String = "点击更多分类"
    const val event_float_window: String = "浮窗"
    const val event_popover_contents: String = "图片"
    const val event_goods_slider2_bg: String = "背景图"
    const val event_goods_slider2_click_goods: String = "商品"
    const val event_motion_effect_carousel: String = "动效轮播图"
    /**
     * Same text as page_name_click_close_multi_specification_panel and event_mall_close.
     */
    const val event_close_the_popover: String = "关闭"
    const val event_banner: String = "轮播图"
    const val event_home_page_multiple_tab: String = "首页多TAB"
    const val event_sea_scape_floor_goods: String = "商品"
    const val event_sea_scape_floor_image: String = "图片（图片场景下从海景楼改为图片）"
    const val event_module_mall_tile: String = "点击瓷片区"
    const val event_mall_click_tab_goods: String = "tab商品"
    const val event_mall_click_more_to_snap_up: String = "更多抢购"
    const val event_mall_search: String = "搜索"
    const val event_mall_click_more_to_snap_up_time: String = "限时抢购时间"  //点击商城首页，点击顶部功能运营时间进入此页面
    const val event_mall_switch_category: String = "切换分类按钮" //点击商城分类页面，点击切换分类按钮进入此页面
    const val event_mall_click_switch_category: String = "点击切换分类按钮" // 点击商城首页，点击顶部切换分类按钮进入此页面
    const val event_mall_location: String = "定位" //点击商城首页，点击顶部功能定位进入此页面
    const val event_mall_click_advertising_space: String = "点击广告位" //点击商城活动，点击广告位进入此页面
    const val event_mall_click_notice: String = "点击公告" //点击商城首页，点击顶部功能公告进入此页面
    const val event_mall_click_kong_kim_cms: String =
        "点击聚合金刚区"//点击商城首页，点击顶部聚合金刚区进入此页面
    const val event_mall_discount_coupon: String =
        "优惠券"  //点击商城首页，点击顶部功能点击优惠券进入此页面
    const val event_mall_click_banner: String = "轮播" //点击商城首页，点击顶部功能轮播进入此页面
    const val event_mall_advertising_space: String = "广告位" //点击商城首页，点击顶部功能广告位进入此页面
    const val event_mall_more_jump: String = "更多跳转" //点击商城首页，点击顶部功能更多跳转进入此页面
    /**
     * Same text as event_mall_click_banner and module_mall_banner, so the feature carousel is told
     * apart only by its module, module_mall_feature_banner.
     */
    const val event_mall_click_feature_banner: String =
        "轮播" //点击商城首页，点击顶部功能特色轮播进入此页面
    const val event_mall_click_on_flash_sale_items: String =
        "商品"  //点击商城首页，我们点击进入“限时抢购”的商品。统计该商品信息
    const val event_mall_click_add_a_shopping_cart: String =
        "加入购物车" //点击商城首页，点击顶部功能限时抢购加购物车进入此页面
    const val event_mall_click_on_flash_sale_items_to_add_to_cart: String =
        "加入购物车"  //点击商城首页，在限时抢购里面，点击“加购物车”
    const val event_mall_click_tile: String = "点击瓷片区" // 点击商城首页，点击顶部功能瓷片区进入此页面
    const val event_mall_click_bottom_navigation_home: String =
        "点击首页"  //会员打点。点击商城首页底部导航栏的首页，进入此页面
    const val event_mall_click_bottom_navigation_mine: String =
        "点击我的"  //会员打点。点击商城首页底部导航栏的我的，进入此页面
    const val event_mall_close: String = "关闭"  // 点击商城活动页-点击商品信息弹框的“x”进入此页面
    const val event_mall_number: String = "数量"  //商城商品信息弹框的“数量”功能。点击 “+|-”时
    const val event_mall_specification: String = "规格"  //商城商品信息弹框的“规格”功能。点击具体的规格时，统计点击的规格信息
    const val event_mall_add_cart: String = "加入购物车"  //商城商品信息弹框的“加入购物车”功能。点击加购时，统计点击的商品信息

    const val module_virtual_category_empty = "兜底"
    //</editor-fold>

    //<editor-fold desc="埋点Cms接口调用和通用参数信息">
    const val module_mall_notice: String = "公告"//模块名称
    /**
     * Module names that fill df_modulename when passed as moduleName to the trackers.
     */
    const val module_mall_popover: String = "商城弹窗"//模块名称
    const val module_mall_tab_label: String = "TAB标签"//模块名称
    const val module_mall_capsule: String = "胶囊"//模块名称
    const val module_mall_float_window: String = "浮窗"//模块名称
    const val module_mall_banner: String = "轮播"//模块名称
    const val module_motion_effect_carousel: String = "动效轮播图"//模块名称
    const val module_mall_top_function: String = "顶部功能"//模块名称
    const val module_mall_feature_banner: String = "特色轮播"//模块名称
    const val module_mall_goods_slider: String = "滑动商品"//模块名称
    const val module_mall_goods_slider2: String = "滑动商品II"//模块名称
    const val module_mall_flash_sale: String = "限时抢购"//模块名称
    const val module_mall_discount_coupon: String = "优惠券"//模块名称
    const val module_goods_list: String = "商品列表"//模块名称
    const val module_mall_tile: String = "瓷片区"//模块名称
    const val module_mall_tile_three: String = "瓷片区III"//模块名称 改版
    const val module_mall_kong_kim_cms: String = "金刚区"//模块名称
    const val module_multi_page: String = "多页面分类组件"
    const val module_primary_classification: String = "一级分类"
    const val module_secondary_category: String = "二级分类"
    const val module_more_categories: String = "更多分类"
    const val module_sea_scape_floor: String = "海景楼"
    const val module_multi_tab: String = "首页多TAB组件"
    const val module_commodity_column: String = "商品栏"
    const val module_classified_page_advertising_banner: String = "分类页广告banner"

    const val module_classified_page_recommend_advertising_space: String = "分类页为你推荐广告位"
    const val module_mall_multi_specification_panel: String = "多规格面板"

    //老虚拟宫格
    const val module_first_level_virtual_classification: String = "一级虚拟分类"
    const val module_second_level_virtual_classification: String = "二级虚拟分类"
    const val module_third_level_virtual_classification: String = "三级虚拟分类"

    const val module_classified_page_recommends_a_collection: String = "分类页为你推荐商品集"
    const val module_welfare_card_list: String = "福利卡列表";//福利卡底部包含的模块，埋点模块名即为福利卡列表
    const val module_welfare_card_detail: String = "福利卡详情";

    const val growing_category_page: String = "分类页"
    const val growing_shop_cart_page: String = "购物车页"
    const val growing_ucenter_page: String = "个人中心页"
    const val growing_mod_home: String = "首页"
    /**
     * Same text as growing_mod_home; one constant is used as a page name and the other as a module
     * name.
     */
    const val growing_home_page: String = "首页"
    const val growing_comm_function: String = "常用功能"
    const val growing_mod_virtual_category: String = "虚拟分类页"

    const val growing_mod_login: String = "登录模块"
    const val growing_mod_register_login: String = "注册登录"
    const val growing_mod_forgot_pwd: String = "忘记密码"
    const val growing_mod_bind_card: String = "绑定新卡"
    const val growing_mod_setting: String = "设置"
    const val growing_mod_help_service: String = "帮助服务"

    const val growing_mod_mine_card_coupon: String = "我的卡券"
    const val growing_mod_mine_welfare: String = "我的福利"
    const val module_mine_order: String = "我的订单"
    const val growing_mod_mine_welfare_detail: String = "福利详情"

    const val growing_mod_bottom_nav: String = "底部导航"


    //注入用户id，异常时忽略
    fun gioInjectUserId() {
        // Any Throwable from the login check or the SDK is swallowed, so a failure never reaches
        // the caller.
        try {
            // Unlogged, guest and experience modes return early, and an id set earlier is not
            // cleared here. Any other login mode goes on to setUserId.
            if (MemberInfoManager.checkLoginMode() == LoginMode.UN_LOGIN ||
                MemberInfoManager.checkLoginMode() == LoginMode.GUEST_MODE ||
                MemberInfoManager.checkLoginMode() == LoginMode.EXPERIENCE_MODE
            ) {
                // 未登录、游客或体验模式
                return
            }
            GrowingIO.getInstance().setUserId(MemberInfoManager.getDomainInfo()?.userId.toString())
        } catch (e: Throwable) {
            // 忽略异常
        }
    }

    //清除用户id，异常时忽略
    fun qioClearUserId() {
        // Uses the same swallow-everything handling as gioInjectUserId.
        try {
            GrowingIO.getInstance().clearUserId()
        } catch (e: Throwable) {
            // 忽略异常
        }
    }
    //</editor-fold>

    fun uploadGrowingIoDataFromWeb(eventName: String, jsonObject: JSONObject) {
        val growinga = GrowingIO.getInstance()
        // Web events keep the caller's event name and get the same cmsPayload processing as native
        // ones.
        val payload = TrackingPayloadBuilder.cmsPayload(jsonObject)
        if (EnvStoreProvider.isReleaseBuild()) {
            growinga.track(eventName, payload)
        } else {
            // Unlike every other tracker here, non-release builds also send to GrowingIO and then
            // log the payload.
            growinga.track(eventName, payload)
            LogUtils.json(TAG, payload)
        }
    }

    /**
     * Builds a new JSONObject from page and module with putCommonString, then returns what
     * cmsPayload makes of it.
     */
    private fun getCommonFields(pageName: String?, moduleName: String?): JSONObject {
        val jsonObject = JSONObject()
        TrackingPayloadBuilder.putCommonString(jsonObject, "df_pagename", pageName)
        TrackingPayloadBuilder.putCommonString(jsonObject, "df_modulename", moduleName)
        return TrackingPayloadBuilder.cmsPayload(jsonObject)
    }

    /**
     * Identical to getCommonFieldsCms(jsonObject). Both exist so each public JSONObject tracker
     * names its own builder.
     */
    private fun getCommonFields(jsonObject: JSONObject): JSONObject {
        return TrackingPayloadBuilder.cmsPayload(jsonObject)
    }

    private fun getCommonFieldsCms(jsonObject: JSONObject): JSONObject {
        return TrackingPayloadBuilder.cmsPayload(jsonObject)
    }

    private fun getCommonFieldsCms(
        pageName: String?,
        pageType: String?,
        moduleName: String?,
        activityid: String?,
    ): JSONObject {
        val jsonObject = JSONObject()
        TrackingPayloadBuilder.putCommonString(jsonObject, "df_pagename", pageName)
        TrackingPayloadBuilder.putCommonString(jsonObject, "df_modulename", moduleName)
        // The key is camel-cased as df_pageType, unlike the lower-case df_ keys used elsewhere.
        TrackingPayloadBuilder.putCommonString(jsonObject, "df_pageType", pageType)
        TrackingPayloadBuilder.putCommonString(jsonObject, "df_activityid", activityid)
        return TrackingPayloadBuilder.cmsPayload(jsonObject)
    }
}
