/*
 * Holds string keys that identify event-bus events: two H5 page-load-finished signals and a member
 * welfare card refresh.
 */
package com.alvito.maxstore.mod.ucenter.event;

public interface UCenterEventBusKeys {

    /**
     * 【个人中心】H5页面加载完成
     */
    String USER_CENTER_WEB_LOADING_FINISH = "user_center_web_loading_finish";

    /**
     * 【分类】H5页面加载完成
     */
    String CATEGORY_WEB_LOADING_FINISH = "category_web_loading_finish";

    /**
     * 刷新会员权益卡片
     */
    String EVENT_REFRESH_WELFARE_CARD = "event_refresh_welfare_card";
}
