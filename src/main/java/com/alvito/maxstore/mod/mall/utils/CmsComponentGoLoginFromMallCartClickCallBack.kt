/*
 * Handles a login screen's result the same way as CmsComponentGoLoginFromKingKongCallBack: a
 * successful login, parsed from the returned Intent, posts true on event_refresh_max_store_page,
 * and resultCode is never read.
 */
package com.alvito.maxstore.mod.mall.utils

import android.content.Intent

import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @description 跳登录返回监听
 */
class CmsComponentGoLoginFromMallCartClickCallBack: RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (ForLoginResultConfig.parseLoginResponse(data)) {
            // The key must match the observer's key exactly, or the post reaches no one.
            LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java).post(true)
        }
    }
}
