/*
 * Handles the result of a login screen opened from the KingKong area and, on a successful parse,
 * posts true on the LiveEventBus key event_refresh_max_store_page so subscribed pages refresh.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Intent

import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 金刚区/运营位触发登录页后的结果回调
 *
 * 作用：登录成功后通过 LiveEventBus 发送刷新事件，通知上层页面刷新。
 */
class CmsBfdGoLoginFromKingKongCallback : RouterCallback.ActivityCallback() {

    /**
     * 登录返回结果
     *
     * 作用：
     * 1) 解析登录响应；
     * 2) 登录成功后通过 LiveEventBus 发送 "event_refresh_max_store_page"，触发上层页面刷新。
     */
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        val isLogin = ForLoginResultConfig.parseLoginResponse(data)
        if (isLogin) {
            // Observers must use the same key string and the Boolean type to receive this post.
            LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java).post(true)
        }
    }
}
