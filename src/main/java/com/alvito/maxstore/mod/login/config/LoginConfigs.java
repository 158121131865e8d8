/*
 * Groups the login module's shared string constants: lowercase names for actions such as switching
 * the tab layout, hiding one-key login, refreshing the welfare card or showing and hiding loading,
 * and four-digit result codes.
 */
package com.alvito.maxstore.mod.login.config;

public interface LoginConfigs {
    String SWITCH_LOGIN_TAB_LAYOUT = "switch_login_tab_layout";
    String HIDE_ONE_KEY_LOGIN = "hide_one_key_login";
    String ACTION_REFRESH_WELFARE_CARD = "action_refresh_welfare_card";
    String LOGIN_UPDATE_USER_INFO = "login_update_user_info";
    String SHOW_LOGIN_LOADING = "show_login_loading";
    String HIDE_LOGIN_LOADING = "hide_login_loading";

    /**
     * Codes are zero-padded strings, so they only match when compared as text.
     */
    String LOGIN_ACCOUNT_LOGIN_PWD_ERROR = "0012"; //密码错误
    String LOGIN_ACCOUNT_FORBIDDEN = "0013"; //账号已失效
    String LOGIN_MORE_COMPANY = "0014"; //更多企业
    String LOGIN_NEED_SELECT_COMPANY = "0017";
    String LOGIN_MOBILE_NOT_EXIST = "0016"; //该手机号不存在
    String LOGIN_ACCOUNT_LOGIN_FAIL_LIMIT = "0026";//登陆失败次数达到上限0026
    String LOGIN_SEND_SMS_MAX_LIMIT = "0027";//短信验证码输入次数超限0027
}
