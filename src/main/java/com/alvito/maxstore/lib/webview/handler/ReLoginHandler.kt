/*
 * Handles a web page's re-login request by posting a JSCallReLoginEvent tagged with the calling
 * page kind, then opening the login page for a result. On return it posts either a reload or a
 * go-back signal over LiveEventBus. Calls within a second of the last accepted one are dropped.
 */
package com.alvito.maxstore.lib.webview.handler

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterCallback
import com.alvito.maxstore.lib.middle.ForLoginResultConfig
import com.alvito.maxstore.lib.under.event.GenericsEventBuilder
import com.alvito.maxstore.lib.webview.event.JSCallReLoginEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import org.greenrobot.eventbus.EventBus

class ReLoginHandler : IRouterHandler {
    /**
     * Time of the last accepted call in epoch millis; starting at 0 lets the first call through.
     */
    private var mClickTime = 0L
    override fun handle(request: Request, result: Result) {
        // Ignore repeated calls within one second
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return
        }
        // Only accepted calls move the window: if a call is accepted at 5000, a call at 5800 is
        // dropped and one at 6100 passes.
        mClickTime = System.currentTimeMillis()
        val requestTag = request.getString("jsBridgeUseCase")
        val jsCallReLogin = JSCallReLoginEvent()
        jsCallReLogin.context = request.context

        // Any jsBridgeUseCase other than the two named ones, including a missing one, becomes
        // "normal_web".
        when {
            TextUtils.equals(requestTag, "category_web") -> {
                jsCallReLogin.callFrom = "category_web"
            }
            TextUtils.equals(requestTag, "shop_cart_web") -> {
                jsCallReLogin.callFrom = "shop_cart_web"
            }
            else -> {
                jsCallReLogin.callFrom = "normal_web"
            }
        }
        // The event is posted before login starts, so subscribers see it whatever the login
        // result.
        EventBus.getDefault().post(GenericsEventBuilder.build(jsCallReLogin))

        runCatching {
            Log.e("TAG-----", "startLogin")
            DRouter.build("/login/page")
                .putExtra(ForLoginResultConfig.FOR_RESULT_REQUEST_KEY, true)
                .start(request.context, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        // A true parse result posts on "event_reload_url" and false posts on
                        // "event_go_back", so each returning login result posts exactly one of the
                        // two signals.
                        if (ForLoginResultConfig.parseLoginResponse(data)) {
                            LiveEventBus.get("event_reload_url", Boolean::class.java).post(true)
                        } else {
                            LiveEventBus.get("event_go_back", Boolean::class.java).post(true)
                        }
                    }
                })
        }
    }
}
