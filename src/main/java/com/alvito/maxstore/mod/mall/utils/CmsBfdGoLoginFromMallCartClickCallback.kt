/*
 * Handles the result of a login screen opened by a cart item click and, on a successful parse,
 * posts the same page refresh event as the KingKong login callback.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Intent

import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 购物车商品点击触发登录页后的结果回调
 *
 * 作用：登录成功后通过 LiveEventBus 触发页面刷新。
 */
class CmsBfdGoLoginFromMallCartClickCallback : RouterCallback.ActivityCallback() {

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
            // The payload true carries no detail; subscribers only need the signal.
            LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java).post(true)
        }
    }
}
