/*
 * Handles a login screen's result: when the returned Intent parses as a successful login, true is
 * posted on the LiveEventBus key event_refresh_max_store_page, and any subscriber to that key does
 * the reload.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Intent

import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @description 跳登录返回监听
 */
class CmsComponentGoLoginFromKingKongCallBack: RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (ForLoginResultConfig.parseLoginResponse(data)) {
            LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java).post(true)
        }
    }
}
