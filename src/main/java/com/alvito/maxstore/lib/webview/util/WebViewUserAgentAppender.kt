package com.alvito.maxstore.lib.webview.util

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils

/**
 * WebView UA 追加工具类
 *
 * 用于在 WebView 的 UserAgent 后追加标识信息，格式如下：
 * - 基础模式：`-MAX-APP-{versionName}`
 * - 完整模式：`-MAX-APP-{versionName}-{deviceId}-{manufacturer}-{model}-{osVersion}`
 */
object WebViewUserAgentAppender {

    /**
     * Full-mode prefix; the trailing hyphen separates it from the version name.
     */
    private const val PREFIX = "-MAX-APP-"

    /**
     * Used only for the already-appended check, so it matches both the full and the lite suffix.
     */
    private const val PREFIX_LITE = "-MAX-APP"

    /**
     * 追加 UA 信息到腾讯 X5 WebSettings
     * @param webSettings TBS WebView 的设置
     * @param includeDeviceInfo 是否包含设备信息，默认为 true
     */
    fun append(webSettings: com.tencent.smtt.sdk.WebSettings, includeDeviceInfo: Boolean = true) {
        appendToUserAgent(
            getUserAgent = { webSettings.userAgentString ?: "" },
            setUserAgent = { webSettings.userAgentString = it },
            includeDeviceInfo = includeDeviceInfo
        )
    }

    /**
     * 追加 UA 信息到 Android 系统 WebSettings
     * @param webSettings Android 系统 WebView 的设置
     * @param includeDeviceInfo 是否包含设备信息，默认为 true
     */
    fun append(webSettings: android.webkit.WebSettings, includeDeviceInfo: Boolean = true) {
        appendToUserAgent(
            getUserAgent = { webSettings.userAgentString ?: "" },
            setUserAgent = { webSettings.userAgentString = it },
            includeDeviceInfo = includeDeviceInfo
        )
    }

    private fun appendToUserAgent(
        getUserAgent: () -> String,
        setUserAgent: (String) -> Unit,
        includeDeviceInfo: Boolean
    ) {
        // A null UA from either WebSettings has become an empty string, so the contains check and
        // concatenation never see null.
        val currentUA = getUserAgent()
        // 检查UA中是否已存在  -MAX-APP    则不需要进行添加
        if (currentUA.contains(PREFIX_LITE)) return
        // Appending happens at most once per settings object because any UA already containing the
        // marker returns early above.
        val suffix = if (includeDeviceInfo) {
            buildFullSuffix()
        } else {
            "$PREFIX${AppUtils.getAppVersionName() ?: ""}"
        }
        setUserAgent(currentUA + suffix)
    }

    /**
     * Fields are joined by hyphens with no escaping, so a hyphen inside a model or manufacturer
     * name cannot be told apart from a separator.
     */
    private fun buildFullSuffix(): String {
        return buildString {
            // 1. 拿APP信息
            append(PREFIX).append(AppUtils.getAppVersionName() ?: "")
            append('-')
            // 2. 拿设备信息
            append(DeviceUtils.getUniqueDeviceId())
            append('-')
            append(DeviceUtils.getManufacturer())
            append('-')
            append(DeviceUtils.getModel())
            append('-')
            append(DeviceUtils.getSDKVersionName())
        }
    }
}
