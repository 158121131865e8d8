/*
 * Router callback that runs when the login activity returns; on a successful login it broadcasts a
 * store-page refresh.
 */
package com.alvito.maxstore.mod.ucenter.utils

import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.jeremyliao.liveeventbus.LiveEventBus

//登录
class GoLoginFromMallCartClick: RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        //登录返回的数据
        if (ForLoginResultConfig.parseLoginResponse(intent)) {
            // Cancelled or failed logins post nothing.
            LiveEventBus.get("event_refresh_max_store_page", Boolean::class.java).post(true)
        }
    }
}
