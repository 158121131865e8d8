/*
 * Holds the string keys used to save and read entries in MMKV key-value storage, so every caller
 * spells each entry the same way. Of these, the code shown reads only
 * STORE_MMKV_KEY_HAS_SHOW_PRIVACY, which MaxCookiesManager checks before it fetches a device id.
 */
package com.alvito.maxstore.lib.under.helper

/**
 * The store finds an entry by the string value, not by the constant name. Renaming a constant is
 * harmless, but editing a value leaves anything already saved under the old string unread.
 */
object MMKVKeys {
    const val STORE_MMKV_KEY_MEMBER_INFO = "store_mmkv_key_member_info"
    const val STORE_MMKV_KEY_BAIFUD_LOGIN_CONFIG = "store_mmkv_key_baifud_login_config"//登陆的config
    const val STORE_MMKV_KEY_BAIFUD_AGREEMENT_LIST = "store_mmkv_key_baifud_agreement_list"//协议数据
    const val STORE_MMKV_KEY_DOMAIN_INFO = "store_mmkv_key_domain_info"
    const val STORE_MMKV_KEY_SHOW_PREPARE_LOCATION_POPUP =
        "store_mmkv_key_show_prepare_location_popup"//首次安装保准定位权限弹框缓存
    /**
     * These two tab-code keys differ only by "pre" versus "previous", so they address two separate
     * entries.
     */
    const val STORE_MMKV_KEY_PRE_TAB_CODE = "store_mmkv_key_pre_tab_code"
    const val STORE_MMKV_KEY_PREVIOUS_TAB_CODE = "store_mmkv_key_previous_tab_code"
    const val STORE_MMKV_KEY_CATEGORY_SWITCH = "store_mmkv_key_category_switch"
    const val STORE_MMKV_KEY_IS_MALLGRAYSCALE = "store_mmkv_key_is_mallgrayscale"
    const val STORE_MMKV_KEY_SHOW_MULTI_TAB_MALL = "store_mmkv_key_show_multi_tab_mall"
    const val STORE_MMKV_KEY_OPEN_VIRTUAL_AGGREGATION_CATEGORY =
        "store_mmkv_key_open_virtual_aggregation_category"//是否开放虚拟聚合分类
    const val STORE_MMKV_KEY_KEY_IGNORE_UPGRADE_APK_VERSION: String =
        "store_mmkv_key_key_ignore_upgrade_apk_version"//忽略的升级版本号key
    const val STORE_KEY_FRONT_BACKGROUND_SWITCHING = "store_key_front_background_switching"
    const val store_key_guest_travel_config = "store_key_guest_travel_config"
    const val store_key_last_login_mode = "store_key_last_login_mode"
    const val store_key_guest_mode_tips_close = "store_key_guest_mode_tips_close"
    /**
     * MaxCookiesManager.getDeviceId reads this as a boolean. While it reads false, no device id is
     * fetched and every device_no cookie is written empty.
     */
    const val STORE_MMKV_KEY_HAS_SHOW_PRIVACY = "store_mmkv_key_has_show_privacy"
    const val STORE_MMKV_KEY_DEVICEID = "store_mmkv_key_deviceid"
    const val store_key_save_manual_enter_travel = "store_key_save_manual_enter_travel"

    //是否首次安装的对应key
    const val STORE_MMKV_KEY_IS_FIRST_INSTALL = "store_mmkv_key_is_first_install"
    /**
     * Declared var, not const val, so unlike its neighbours this key is not inlined at compile
     * time and can be reassigned at runtime. Every caller reads whatever string it holds at that
     * moment.
     */
    var RECORD_THE_FIRST_LOCATION_PERMISSION = "record_the_first_location_permission" // 是否默认选择当前位置
    const val STORE_MMKV_KEY_CACHE_CITY_INFO = "store_mmkv_key_cache_city_info"
    const val STORE_MMKV_KEY_CACHE_CITY_DETAIL_INFO = "store_mmkv_key_cache_city_detail_info"

    //是否切换过首次安装进入弹窗产生的城市的对应缓存key 如果没切换过定位 则一直走定位  切换过则不走
    const val STORE_MMKV_KEY_CHANGE_CITY_ENTER_APP_HAS_SHOW_ONCE =
        "store_mmkv_key_change_city_enter_app_has_show_once"

    //首次安装定位成功后 是否切换过首次安装进入弹窗产生的城市，如果没切换过定位成功后回将首次安装进入弹窗产生的城市改为该结果
    const val STORE_MMKV_KEY_LOCATION_PERMISSION_OR_CHANGE_CITY =
        "store_mmkv_key_location_permission_or_change_city"

    //是否默认展户首次安装弹框产生的城市
    const val STORE_MMKV_KEY_LOCATION_PERMISSION_ENTER_APP_HAS_SHOW_ONCE =
        "store_mmkv_key_location_permission_enter_app_has_show_once"

    //首次安装弹窗选择城市的次数
    const val STORE_MMKV_KEY_LOCATION_PERMISSION_ENTER_APP_HAS_SHOW_COUNT =
        "store_mmkv_key_location_permission_enter_app_has_show_count"
    /**
     * The doubled "key_key" is kept in both name and value, because the stored entry is matched by
     * this exact string.
     */
    const val STORE_KEY_KEY_HAS_SHOW_SWITCH_COMPANY_POPUP =
        "store_key_key_has_show_switch_company_popup"

    const val STORE_MMKV_KEY_CITYPICK_PERMISSION_COUNT =
        "store_mmkv_key_citypick_permission_count" // 定位城市切换次数
    const val local_store_theme_info_key = "local_store_theme_info_key"
    const val local_store_env_type_key = "local_store_env_type_key"
    const val local_store_h5_show_error = "local_store_h5_show_error"
    const val local_store_h5_show_console = "local_store_h5_show_console"
    const val local_store_unity_shop_key = "local_store_unity_shop_key"
    const val local_store_gray_net_control = "local_store_gray_net_control"
    const val URBAN_BUBBLE_OPTIMIZATION = "urban_bubble_optimization" //城市气泡优化


    const val STORE_MMKV_KEY_LOCAL_LANGUAGE = "store_mmkv_key_local_language" //选择语言
    const val STORE_MMKV_KEY_LOCAL_COUNTRY = "store_mmkv_key_local_country"
}
