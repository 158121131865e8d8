/*
 * Reports whether WeChat is installed, using a WeChat API object created with a null app id.
 */
package com.alvito.maxstore.lib.thirdpay

import android.content.Context

import com.tencent.mm.opensdk.openapi.WXAPIFactory

object PayUtils {

    /**
     * 是否安装了微信
     * @param context 上下文
     */
    fun isInstallWx(
        context: Context
    ): Boolean {
        val api = WXAPIFactory.createWXAPI(context, null)
        return api.isWXAppInstalled
    }
}
