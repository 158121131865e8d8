/*
 * Handles shopping-cart web events. process hands SetWebSetting to setWebSetting, which configures
 * the given WebSettings in place. It turns GetDeviceId into a coroutine fetch of a common device
 * id. Retries of that fetch share the counter CMSPageConfig.deviceIdCount. A non-empty id is
 * stored in MMKV, TrackingState and CMSPageConfig, while an empty id or an exception starts
 * another attempt.
 */
package com.alvito.maxstore.mod.shoppingcart.vm

import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.webview.api.WebApi
import com.alvito.maxstore.lib.webview.util.WebViewUserAgentAppender
import com.alvito.maxstore.mod.shoppingcart.effect.ShoppingCartWebEffect
import com.alvito.maxstore.mod.shoppingcart.effect.ShoppingCartWebEvent
import com.alvito.maxstore.mod.shoppingcart.effect.ShoppingCartWebState
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingState
import com.tencent.smtt.sdk.WebSettings
import kotlinx.coroutines.launch

class ShoppingCartWebVM:YViewModel<ShoppingCartWebState, ShoppingCartWebEffect, ShoppingCartWebEvent>() {
    override fun initState(): ShoppingCartWebState {
        return ShoppingCartWebState()
    }

    override fun process(ev: ShoppingCartWebEvent) {
        when (ev) {
            is ShoppingCartWebEvent.SetWebSetting -> {
                setWebSetting(ev.setting)
            }
            is ShoppingCartWebEvent.GetDeviceId -> {
                // Reset before the first request so the retry limit counts from zero for each
                // GetDeviceId; otherwise a previous run's count could leave no retries.
                CMSPageConfig.deviceIdCount = 0
                getCommonDeviceId()
            }
        }
    }
    private fun setWebSetting(webSettings: WebSettings) {
        webSettings.javaScriptEnabled = true
        // Always loads from the network instead of the cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        //设置允许访问文件数据
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //设置开启 DOM storage
        webSettings.domStorageEnabled = true
        //不允许file协议下的js访问其他文件
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.defaultTextEncodingName = "UTF-8"
        //设置开启数据库 DB storage API 支持
        webSettings.databaseEnabled = true
        webSettings.setAppCacheEnabled(true)
        webSettings.setSupportZoom(false)
        webSettings.useWideViewPort = false
        webSettings.setNeedInitialFocus(true)
        WebViewUserAgentAppender.append(webSettings)
        webSettings.displayZoomControls = false
        webSettings.builtInZoomControls = false
        webSettings.setGeolocationEnabled(true)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.setLoadWithOverviewMode(false)
        // Lets a secure page load some insecure content, as the platform's compatibility mode
        // allows.
        webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.loadsImagesAutomatically = true
        webSettings.setBlockNetworkImage(false)
        webSettings.textZoom = 100
    }
    /**
     * 获取通用的设备号
     */
    private fun getCommonDeviceId() {
        // Each attempt, including each retry, is a new coroutine in viewModelScope, so pending
        // retries stop when the view model is cleared.
        viewModelScope.launch {
            try {
                val deviceID = WebApi.getSerVice().getCommonDeviceId()
                val deviceCommonId = resultHandle(deviceID)
                CMSPageConfig.deviceIdCount += 1
                if (!deviceCommonId.isNullOrEmpty()) {
                    // The same id goes to persistent storage and both in-memory holders, so
                    // readers of any of them see one value.
                    MMKVHelper.getInstance().saveString("store_mmkv_key_deviceid", deviceCommonId)
                    TrackingState.deviceId = deviceCommonId
                    CMSPageConfig.dfDeviceid = deviceCommonId
                } else {
                    // Example: after the reset, three failed attempts raise the count to 1, 2 and
                    // 3; only 1 and 2 start a retry, so at most three requests run.
                    if (CMSPageConfig.deviceIdCount <= 2) {
                        getCommonDeviceId()
                    }
                }
            } catch (e: Exception) {
                // A thrown request also counts toward the limit.
                CMSPageConfig.deviceIdCount += 1
                // Same limit as the empty-result branch, so empty results and exceptions together
                // allow at most three requests.
                if (CMSPageConfig.deviceIdCount <= 2) {
                    getCommonDeviceId()
                }
            }
        }
    }
}
