/*
 * Receives the result of a routed login activity and posts true on the
 * event_refresh_max_store_page event only when parseLoginResponse accepts the returned intent; the
 * result code is not checked.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.jeremyliao.liveeventbus.LiveEventBus

class LoginResultCallback : RouterCallback.ActivityCallback(){
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (ForLoginResultConfig.parseLoginResponse(data)) {
            LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java).post(true)
        }
    }
}
