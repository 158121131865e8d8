/*
 * Collects the string keys that name events in one place. As interface fields they are implicitly
 * public, static and final, so callers reference them as EventBusKeys.NAME. Each value is its
 * constant's name in lower case, and keeping to that pattern keeps values unique as long as the
 * upper-case names are unique.
 */
package com.alvito.maxstore.lib.middle.event;

/**
 * Renaming a constant keeps its string, but changing a value changes the key itself. Because the
 * values are inlined into the code that uses them, a changed value needs those callers recompiled.
 */
public interface EventBusKeys {
    /**
     * 关闭权限设置tips
     */
    String EVENT_CLOSE_PERMISSION_TIPS = "event_close_permission_tips";

    /**
     * 更新状态栏和titlebar背景色
     */
    String EVENT_UPDATE_STATUS_AND_TITLE_BGCOLOR = "event_update_status_and_title_bgcolor";

    /**
     * 切换首页MallSlice Tab
     */
    String EVENT_SWITCH_INDEX_TAB = "event_switch_index_tab";

    /**
     * 显示准备位置信息的弹框
     */
    String EVENT_SHOW_PREPARE_LOCATION_POPUP = "event_show_prepare_location_popup";

    /**
     * 隐藏准备位置信息的弹框
     */
    String EVENT_HIDE_PREPARE_LOCATION_POPUP = "event_hide_prepare_location_popup";

    /**
     * 切换城市
     */
    String EVENT_SWITCH_CITY_KEY = "event_switch_city_key";

    /**
     * 需要刷新大首页
     */
    String EVENT_REFRESH_MAX_STORE_PAGE = "event_refresh_max_store_page";

    /**
     * 需要刷新大首页且关闭其他页面
     */
    String EVENT_REFRESH_MAX_STORE_PAGE_CLOSE_OTHER_ACTIVITY = "event_refresh_max_store_page_close_other_activity";

    /**
     * 需要去旧版商城主页
     */
    String EVENT_SWITCH_TO_OLD_MALL = "event_switch_to_old_mall";

    /**
     * 推广定位页弹框
     */
    String EVENT_LOGIN_SHOW_BFD_POPUP = "event_login_show_bfd_popup";

    /**
     * 商城主页刷新CMS页面
     */
    String MALL_REFRESH_CMS_PAGE = "mall_refresh_cms_page";
    /**
     * 分类 切换默认选中一级分类
     */
    String EVENT_ACTION_APP_REFRESH_CATEGORY_ITEM = "event_action_app_refresh_category_item";
    /**
     * 切换主页selected
     */
    String EVENT_ACTION_APP_REFRESH_CATEGORY_ITEM_SELECTED = "event_action_app_refresh_category_item_selected";
    /**
     * 分类 切换默认选中虚拟分类
     */
    String EVENT_ACTION_APP_SPECIFY_VIRTUAL_CATEGORY = "event_action_app_specify_virtual_category";

    /**
     * 切换首页到区域tab
     */
    String EVENT_ACTION_APP_SWITCH_TO_CATEGORY_TAB = "event_action_app_switch_to_category_tab";
    /**
     * 切换主页selected到我的页面
     */
    String EVENT_ACTION_APP_SWITCH_FOREGROUND_MY_PAGE = "event_action_app_switch_foreground_my_page";
    /**
     * Unlike its neighbours this key has no doc comment. Its value is still its own string, being
     * a strict prefix of both the my-page and the privacy-agreement foreground keys.
     */
    String EVENT_ACTION_APP_SWITCH_FOREGROUND = "event_action_app_switch_foreground";
    /**
     * 切换首次启动app隐私协议弹框询问
     */
    String EVENT_ACTION_APP_SWITCH_FOREGROUND_PRIVACY_AGREEMENT = "event_action_app_switch_foreground_privacy_agreement";

    /**
     * 商城主页刷新导购商品分组数据
     */
    String EVENT_ACTION_APP_REFRESH_CATEGORY_DATA = "event_action_app_refresh_category_data";
    /**
     * 导购商品二级分类 横向滑动结束事件
     */
    String EV_MALL_GOODS_SLIDER2_HORIZONTAL_SCROLL_IDLE = "ev_mall_goods_slider2_horizontal_scroll_idle";

    /**
     * 开通新零售服务，切换到多业态商城首页
     */
    String EVENT_SWITCH_TO_MULTI_TAB_MALL = "event_switch_to_multi_tab_mall";

    /**
     * 绑定银行卡的结果
     */
    String EVENT_TIED_CARD_RESULT = "event_tied_card_result";

    /**
     * 刷新多业态购物车
     */
    String EVENT_REFRESH_SHOPPING_CART = "event_refresh_shopping_cart";
}
