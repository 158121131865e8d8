/*
 * Runs a user-center web page screen: each incoming event either configures the page's
 * WebSettings, fetches and stores the member's personal info, or requests a device id. Network
 * calls run in viewModelScope. Results are written to shared singletons (MemberInfoManager,
 * CMSPageConfig, TrackingState, MMKV), or sent to the view as effects. Device-id retries are
 * bounded by the shared counter CMSPageConfig.deviceIdCount, which the GetDeviceId event resets to
 * 0 before the first request.
 */
package com.alvito.maxstore.mod.ucenter.vm

import androidx.lifecycle.viewModelScope
import com.alvito.maxstore.lib.middle.YViewModel
import com.alvito.maxstore.lib.middle.config.CMSPageConfig
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.request.user.RequestBodyCreator
import com.alvito.maxstore.lib.under.helper.MMKVHelper
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.lib.under.model.MemberInfoModel
import com.alvito.maxstore.lib.webview.api.WebApi
import com.alvito.maxstore.lib.webview.util.WebViewUserAgentAppender
import com.alvito.maxstore.mod.ucenter.api.UCenterApi
import com.alvito.maxstore.mod.ucenter.effect.UCenterWebEffect
import com.alvito.maxstore.mod.ucenter.effect.UCenterWebEvent
import com.alvito.maxstore.mod.ucenter.effect.UCenterWebState
import com.alvito.maxstore_lib.buried.utils.tracking.TrackingState
import com.tencent.smtt.sdk.WebSettings
import kotlinx.coroutines.launch

class UCenterWebVM : YViewModel<UCenterWebState, UCenterWebEffect, UCenterWebEvent>() {
    override fun initState() = UCenterWebState()

    override fun process(ev: UCenterWebEvent) {
        when (ev) {
            is UCenterWebEvent.SetWebSetting -> {
                setWebSetting(ev.setting)
            }
            is UCenterWebEvent.GetDeviceId -> {
                // Reset before the first call so that every GetDeviceId event starts a fresh round
                // of attempts instead of inheriting the count from an earlier round.
                CMSPageConfig.deviceIdCount = 0
                getCommonDeviceId()
            }
            is UCenterWebEvent.FetchPersonalInfo -> {
                fetchPersonalInfo()
            }
        }
    }

    private fun fetchPersonalInfo() {
        // token and userId come from MemberInfoManager.domainInfo and are passed as null when no
        // domain info is held.
        val params = JsonCreator()
            .addProperty("token", MemberInfoManager.domainInfo?.token)
            .addProperty("userId", MemberInfoManager.domainInfo?.userId)
            .addProperty("fullSearch", true)
            .create()

        val reqBuilder = RequestBodyCreator()
            .setParams(params)

        viewModelScope.launch {
            try {
                val response = UCenterApi.get().fetchPersonalInfo(reqBuilder.build())
                val model: MemberInfoModel? = resultHandle(response)
                MemberInfoManager.saveMemberInfo(model)
            } catch (e: Exception) {
                // A TokenExpiredException asks the view to log in again. Any other failure hides
                // the loading indicator and shows the text that catchException derives from the
                // exception. The stored member info is left unchanged in both cases.
                when (e) {
                    is TokenExpiredException -> setUiEffect(UCenterWebEffect.ReLogin)
                    else -> setUiEffect(UCenterWebEffect.HideLoadingToast(catchException(e)))
                }
            }
        }
    }

    /**
     * Mutates the WebSettings object passed in from the view. Its effect depends on the view
     * sending SetWebSetting before the page loads.
     */
    private fun setWebSetting(webSettings: WebSettings) {
        //设置支持javascript脚本
        webSettings.javaScriptEnabled = true
        //设置缓存模式
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        //设置允许访问文件数据
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true
        webSettings.setAllowFileAccessFromFileURLs(false)
        //设置默认字符编码
        webSettings.defaultTextEncodingName = "UTF-8"
        //设置启用数据库存储
        webSettings.databaseEnabled = true
        webSettings.setAppCacheEnabled(true)
        webSettings.setSupportZoom(true)
        webSettings.useWideViewPort = false
        webSettings.setNeedInitialFocus(true)
        WebViewUserAgentAppender.append(webSettings)
        //设置可以被显示的屏幕控制
        webSettings.displayZoomControls = false
        //设置支持缩放
        webSettings.builtInZoomControls = true
        webSettings.setGeolocationEnabled(true)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = false
        webSettings.mixedContentMode = 2
        webSettings.loadsImagesAutomatically = true
        webSettings.blockNetworkImage = false
        webSettings.textZoom = 100
    }

    private  fun getCommonDeviceId() {
        viewModelScope.launch {
            try {
                val response = WebApi.getSerVice().getCommonDeviceId()
                val dfDeviceId: String? = resultHandle(response)
                // The attempt is counted whether or not an id came back. With the reset to 0,
                // counts 1 and 2 retry and count 3 stops, so one event makes at most three
                // requests.
                CMSPageConfig.deviceIdCount++
                if (dfDeviceId.isNullOrEmpty().not()) {
                    // Force-unwrap holds because the branch only runs for a non-null, non-empty
                    // id. The id is then persisted under this key and copied to tracking and page
                    // config.
                    MMKVHelper.getInstance().saveString("store_mmkv_key_deviceid", dfDeviceId!!)
                    TrackingState.deviceId = dfDeviceId
                    CMSPageConfig.dfDeviceid = dfDeviceId
                } else {
                    // retry a limited number of times when no id came back
                    if (CMSPageConfig.deviceIdCount <= 2) {
                        // Each retry launches a new coroutine rather than looping in place.
                        getCommonDeviceId()
                    }
                }
            } catch (e: Exception) {
                // A thrown failure uses the same counter and limit as an empty response.
                CMSPageConfig.deviceIdCount++
                if (CMSPageConfig.deviceIdCount <= 2) {
                    getCommonDeviceId()
                }
            }
        }
    }
}
