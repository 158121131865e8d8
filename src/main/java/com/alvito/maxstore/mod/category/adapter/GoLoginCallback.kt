/*
 * Router activity callback that posts true on the page-refresh event channel when
 * ForLoginResultConfig.parseLoginResponse accepts the returned data, ignoring resultCode.
 */
package com.alvito.maxstore.mod.category.adapter

import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.jeremyliao.liveeventbus.LiveEventBus

class GoLoginCallback : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (ForLoginResultConfig.parseLoginResponse(data)) {
            LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java)
                .post(true)
        }
    }
}
