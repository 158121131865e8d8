/*
 * Configures the com.tencent.smtt WebSettings for the category web page and fetches a device id.
 * process routes SetWebSetting to setWebSetting, and routes GetDeviceId to getCommonDeviceId after
 * resetting the retry counter; other events are ignored. The device-id request retries through a
 * counter stored on CMSPageConfig. Once a non-empty id arrives, it is written to MMKV,
 * TrackingState and CMSPageConfig.
 */
package com.alvito.maxstore.mod.category.vm

import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.webview.api.WebApi
import com.alvito.maxstore.lib.webview.util.WebViewUserAgentAppender
import com.alvito.maxstore.mod.category.effect.CategoryWebEffect
import com.alvito.maxstore.mod.category.effect.CategoryWebEvent
import com.alvito.maxstore.mod.category.effect.CategoryWebState
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingState
import com.tencent.smtt.sdk.WebSettings
import kotlinx.coroutines.launch

class CategoryWebVM : YViewModel<CategoryWebState, CategoryWebEffect, CategoryWebEvent>() {
    override fun initState(): CategoryWebState {
        return CategoryWebState()
    }

    override fun process(ev: CategoryWebEvent) {
        when (ev) {
            is CategoryWebEvent.SetWebSetting -> {
                setWebSetting(ev.setting)
            }

            is CategoryWebEvent.GetDeviceId -> {
                // Must run before the first request, because the counter only grows and retries
                // stop once it exceeds 2.
                CMSPageConfig.deviceIdCount = 0
                getCommonDeviceId()
            }

            else -> {}
        }
    }

    private fun setWebSetting(webSettings: WebSettings) {
        webSettings.run {
            javaScriptEnabled = true
            // Every page load bypasses the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            // File access is on, but pages loaded from file URLs cannot read other file URLs.
            setAllowFileAccessFromFileURLs(false)
            defaultTextEncodingName = "UTF-8"
            databaseEnabled = true
            setAppCacheEnabled(true)

            setSupportZoom(true)
            useWideViewPort = false
            setNeedInitialFocus(true)
            WebViewUserAgentAppender.append(webSettings)
            displayZoomControls = false
            builtInZoomControls = true
            setGeolocationEnabled(true)
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = false
            mixedContentMode = (2)

            loadsImagesAutomatically = true;
            blockNetworkImage = false
            textZoom = (100)
        }
    }

    /**
     * Each attempt adds 1 to the counter, whether it fails or returns an empty id, and retries
     * while the count is at most 2. Three failures give counts 1, 2 and 3, so there are at most
     * three requests per GetDeviceId event.
     */
    private fun getCommonDeviceId() {
        viewModelScope.launch {
            kotlin.runCatching {
                resultHandle(WebApi.getSerVice().getCommonDeviceId())
            }.onFailure {
                CMSPageConfig.deviceIdCount = (CMSPageConfig.deviceIdCount + 1)
                if (CMSPageConfig.deviceIdCount <= 2) {
                    getCommonDeviceId()
                }
            }.onSuccess {
                kotlin.runCatching {
                    CMSPageConfig.deviceIdCount = (CMSPageConfig.deviceIdCount + 1)
                    // A null or empty id is treated like a failed request.
                    if (it.isNullOrEmpty()) {
                        if (CMSPageConfig.deviceIdCount <= 2) {
                            getCommonDeviceId()
                        }
                    } else {
                        MMKVHelper.getInstance().saveString("store_mmkv_key_deviceid", it)
                        TrackingState.deviceId = it
                        CMSPageConfig.dfDeviceid = it
                    }
                }.onFailure {
                    if (CMSPageConfig.deviceIdCount <= 2) {
                        getCommonDeviceId()
                    }
                }
            }
        }
    }
}
