/*
 * Declares two string constants that serve as user-center event keys, matched by value.
 */
package com.alvito.maxstore.mod.ucenter;

public interface UCenterEventKey {
    // 刷新个人中心的数据
    String UCENTER_EVENT_ACTION_REFRESH = "ucenter_event_action_refresh";

    String UCENTER_EVENT_ACTION_LOGIN = "ucenter_event_action_login";
}
