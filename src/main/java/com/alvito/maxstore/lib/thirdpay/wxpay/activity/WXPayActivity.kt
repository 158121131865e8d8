/*
 * Receives WeChat's reply to a payment request. The intent goes to the OpenSDK, which calls
 * onResp, and a payment reply is passed on to the shared WXPay instance before the screen closes.
 * The API is created with the app id that WXPay stored for the payment in progress.
 */
package com.alvito.maxstore.lib.thirdpay.wxpay.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alvito.maxstore.lib.thirdpay.wxpay.wxpay.WXPay
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The screen WeChat opens with its answer to a payment (the app's wxapi.WXPayEntryActivity):
 * passes the answer to WXPay and closes.
 */
open class WXPayActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WXPay.instance?.appId)
        // An intent that the SDK does not handle closes the screen straight away.
        if (api?.handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stored so that later getIntent calls see the new reply when WeChat delivers it to an
        // instance that is already running.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WXPay.instance?.onResp(resp.errCode, resp.errStr)
        }
        // Closes on any reply, whether or not it is a payment reply.
        finish()
    }
}
