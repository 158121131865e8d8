/*
 * Handles the result of a routed login activity: when the returned intent parses as a successful
 * login, it posts true on the store-page refresh event; resultCode is ignored.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.jeremyliao.liveeventbus.LiveEventBus

class SliceGoodsProviderGoLogin1 : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (ForLoginResultConfig.parseLoginResponse(data)) {
            LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java).post(true)
        }
    }
}
