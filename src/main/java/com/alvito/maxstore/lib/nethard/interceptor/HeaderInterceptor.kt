/*
 * Adds a fixed set of client, device, locale and session headers to every outgoing OkHttp request,
 * then passes the rebuilt request down the chain. All values are read from the providers on each
 * call. Optional headers (grayscale flags, tokens, gray tag, shop domains) are added only when
 * their source yields a value.
 */
package com.alvito.maxstore.lib.nethard.interceptor

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.alvito.maxstore.lib.under.env.DevelopControlProvider
import com.alvito.maxstore.lib.under.env.EnvStoreProvider
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Prefers the unique device id. When that is empty, it falls back to the string stored
        // under "appKey", which may itself be null or empty.
        val deviceId = DeviceUtils.getUniqueDeviceId().takeUnless { it.isNullOrEmpty() } ?: MMKVHelper.getInstance().getObject("appKey", String::class.java)
        // addHeader appends rather than replaces, so a header already present on the original
        // request is sent twice. If both id sources are empty, Device-No becomes the current epoch
        // milliseconds and so differs per request.
        val newRequest = chain.request().newBuilder()
            .addHeader("Content-Type", "application/json;charset=UTF-8")
            .addHeader("Device-Type", "android")
            .addHeader("Accept", "application/json")
            .addHeader("Device-No", deviceId.takeUnless { it.isNullOrEmpty() } ?: System.currentTimeMillis().toString())
            .addHeader("Channel", EnvStoreProvider.getEnvType().k)
            .addHeader("Model", DeviceUtils.getModel())
            .addHeader("Spec-OS", DeviceUtils.getSDKVersionName())
            .addHeader("Spec-Mobile", DeviceUtils.getModel())
            .addHeader("Manufacturer", DeviceUtils.getManufacturer())
            .addHeader("lang", LanguageUtil.getStaticLanguage())
            .addHeader("version", AppUtils.getAppVersionName())
        // Switch value 1 sends df-uss=1 and df-ucv=0, and value 2 sends both as 1. Any other value
        // adds neither header.
        when (EnvStoreProvider.getGrayscaleSwitch()) {
            1 -> newRequest.addHeader("df-uss", "1").addHeader("df-ucv", "0")
            2 -> newRequest.addHeader("df-uss", "1").addHeader("df-ucv", "1")
        }
        val token =
            MemberInfoManager.getDomainInfo()?.token
        // The same token goes out under two header names. A null or empty token sends neither.
        if (!token.isNullOrEmpty()) {
            newRequest.addHeader("df-tk", token.toString())
            newRequest.addHeader("User-Token", token.toString())
        }

        if (DevelopControlProvider.isNetGrayControlOpened()) {
            newRequest.addHeader("tag-group", "gray")
        }

        val shortUrl = UnityShopProvider.getUnityShop()?.mallUnionCode
        if (!shortUrl.isNullOrEmpty()) {
            newRequest.addHeader("Short-Domain", shortUrl.toString())
        }

        val accessPath = UnityShopProvider.getUnityShop()?.accessDomain
        if (!accessPath.isNullOrEmpty()) {
            newRequest.addHeader("Access-Domain", accessPath.toString())
        }

        newRequest.addHeader("terminal", "maxapp")
        newRequest.addHeader("productType",UnityShopProvider.getProductType())
        return chain.proceed(newRequest.build())
    }
}
