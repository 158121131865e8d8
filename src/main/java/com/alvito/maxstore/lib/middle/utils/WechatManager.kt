/*
 * regToWx creates the SDK handle with the app id, registers it and keeps it in api. callApplets
 * reuses that handle and sends a launch request for the release build of the mini program.
 */
package com.alvito.maxstore.lib.middle.utils

import android.content.Context
import com.alvito.maxstore.lib.under.utils.ThirdPartKeysUtils
import com.alvito.maxstore.lib.widget.ToastUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's WeChat link: registers the app id once, and opens a WeChat mini program by its
 * original id, at a page path if given (a toast when WeChat is not installed).
 */
object WechatManager {

    private var api: IWXAPI? = null

    @JvmStatic
    fun regToWx(context: Context) {
        val wxApi = WXAPIFactory.createWXAPI(context.applicationContext, ThirdPartKeysUtils.weChatAppId, true)
        wxApi.registerApp(ThirdPartKeysUtils.weChatAppId)
        api = wxApi
    }

    @JvmStatic
    fun callApplets(context: Context, originalId: String?, path: String? = null) {
        // If regToWx has not run, a new handle is created for this call only and not stored.
        val wxApi = api ?: WXAPIFactory.createWXAPI(context.applicationContext, ThirdPartKeysUtils.weChatAppId, true)
        if (!wxApi.isWXAppInstalled) {
            ToastUtil.show(context, "请先安装微信")
            return
        }
        val req = WXLaunchMiniProgram.Req()
        // The SDK takes the mini program's original id in userName.
        req.userName = originalId
        req.path = path
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        wxApi.sendReq(req)
    }
}
