/*
 * Turns page events into work for a web view screen, with process dispatching each event either to
 * a settings routine or to a coroutine in viewModelScope. Cart counts return to the UI as a
 * CartCountEffect through setUiEffect. A device id is fetched with a retry budget held in
 * CMSPageConfig.deviceIdCount. City switching sends a request whose result is dropped.
 */
package com.alvito.maxstore.lib.webview.vm

import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.webview.api.WebApi
import com.alvito.maxstore.lib.webview.effect.WebViewPageEffect
import com.alvito.maxstore.lib.webview.effect.WebViewPageEvent
import com.alvito.maxstore.lib.webview.effect.WebViewPageState
import com.alvito.maxstore.lib.webview.util.WebViewUserAgentAppender
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingState
import com.tencent.smtt.sdk.WebSettings
import kotlinx.coroutines.launch

class WebViewVM : YViewModel<WebViewPageState, WebViewPageEffect, WebViewPageEvent>() {
    override fun initState(): WebViewPageState {
        return WebViewPageState()
    }

    override fun process(ev: WebViewPageEvent) {
        when (ev) {
            is WebViewPageEvent.SetWebSetting -> {
                setWebSetting(ev.setting)
            }

            is WebViewPageEvent.SwitchCity -> {
                citySwitch(ev.id)
            }

            is WebViewPageEvent.CartCountEvent -> {
                getCartCount()
            }
            is WebViewPageEvent.GetDeviceId -> {
                // Resetting the counter gives each GetDeviceId event a fresh retry budget; without
                // the reset, attempts left over from an earlier event would block retries.
                CMSPageConfig.deviceIdCount = 0
                getCommonDeviceId()
            }

        }

    }


    private fun setWebSetting(webSettings: WebSettings?) {
        // A null settings object is skipped. Otherwise the settings are changed in place, and the
        // user agent is appended before the zoom options are set.
        if (webSettings == null) return
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = 0
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true

        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.databaseEnabled = true
        webSettings.setAppCacheEnabled(false)
        webSettings.setNeedInitialFocus(true)
        WebViewUserAgentAppender.append(webSettings)
        // 缩放操作
        webSettings.displayZoomControls = false //隐藏webview缩放按钮
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(true) //支持双击缩放
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setGeolocationEnabled(true)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        webSettings.mixedContentMode = 2

        webSettings.loadsImagesAutomatically = true

        webSettings.setBlockNetworkImage(false)
        webSettings.setTextZoom(100)
    }


    private fun getCartCount() {
        // The token is the empty string when the domain info, its token, or the token's text is
        // missing, so the request is still sent without a login token.
        val token =
            if (MemberInfoManager.getDomainInfo()?.token.isNullOrEmpty()) "" else MemberInfoManager.getDomainInfo()!!.token!!

        viewModelScope.launch {
            val effect = try {
                val res = WebApi.getSerVice().getCartCount(token)
                // If the result is null or not an Int, the cast throws and the catch turns it into
                // a count of 0, just like a failed request.
                val count = resultHandle(res) as Int
                WebViewPageEffect.CartCountEffect(count)
            } catch (e: Exception) {
                WebViewPageEffect.CartCountEffect(0)
            }
            setUiEffect(effect)
        }
    }


    private fun citySwitch(id: Long) {
        viewModelScope.launch {
            runCatching {
                // runCatching swallows any failure and the response is never read, so the UI gets
                // no feedback from a city switch.
                WebApi.getSerVice().citySwitch(id.toString())
            }

        }
    }

    private fun getCommonDeviceId() {
        viewModelScope.launch {
            try {
                val res = WebApi.getSerVice().getCommonDeviceId()
                // A null or empty id leads to a retry while the counter is at most 2. Starting
                // from 0, attempts leave the counter at 1, 2 and then 3, so at most three requests
                // are made.
                val deviceId = resultHandle(res) as String?

                CMSPageConfig.deviceIdCount = CMSPageConfig.deviceIdCount + 1

                if (!deviceId.isNullOrEmpty()) {
                    // A valid id is saved to MMKV under this key and also copied into the tracking
                    // state and CMSPageConfig.
                    MMKVHelper.getInstance().saveString("store_mmkv_key_deviceid", deviceId)
                    TrackingState.deviceId = deviceId
                    CMSPageConfig.dfDeviceid = deviceId
                } else {
                    if (CMSPageConfig.deviceIdCount <= 2){
                        getCommonDeviceId()
                    }

                }
            } catch (e: Exception) {

                // A thrown request retries under the same limit, and the counter is incremented
                // before being read on this path.
                CMSPageConfig.deviceIdCount = CMSPageConfig.deviceIdCount + 1
                if (CMSPageConfig.deviceIdCount <= 2){
                    getCommonDeviceId()
                }

            }
        }
    }
}
