/*
 * Supplies an app id and secret that are picked on every read by
 * EnvStoreProvider.isReleaseBuild(), and resolves an id string from AppStatusCode by its code.
 */
package com.alvito.maxstore.lib.under.utils

import com.alvito.maxstore.lib.under.env.EnvStoreProvider

object ThirdPartKeysUtils {
    /**
     * 微信App id正式
     */
    private const val releaseWeChatAppId = "YOUR_RELEASE_WECHAT_APP_ID"

    /**
     * 微信App id测试
     */
    private const val debugWeChatAppId = "YOUR_DEBUG_WECHAT_APP_ID"

    /**
     * Not cached: each access checks the build type again and returns the release constant or the
     * debug one.
     */
    val weChatAppId: String
        get() = if (EnvStoreProvider.isReleaseBuild()) releaseWeChatAppId else debugWeChatAppId

    /**
     *  微信应用密钥
     */
    private const val releaseWeChatAppSecret = "YOUR_RELEASE_WECHAT_APP_SECRET"
    private const val debugWeChatAppSecret = "YOUR_DEBUG_WECHAT_APP_SECRET"

    val weChatAppSecret: String
        get() = if (EnvStoreProvider.isReleaseBuild()) releaseWeChatAppSecret else debugWeChatAppSecret

    private const val ztAppId = "YOUR_WECHAT_APP_ID_1"
    private const val ztOriginalId = "YOUR_ORIGINAL_ID_1"

    private const val dfAppId = "YOUR_WECHAT_APP_ID_2"
    private const val dfOriginalId = "YOUR_ORIGINAL_ID_2"
    private const val reqId = "YOUR_ORIGINAL_ID_2"

    private const val dlhAppId = "YOUR_WECHAT_APP_ID_3"
    private const val dlhOriginalId = "YOUR_ORIGINAL_ID_3"

    private const val dlshAppId = "YOUR_WECHAT_APP_ID_8"
    private const val dfshAppId = "YOUR_WECHAT_APP_ID_9"

    private const val exChangeAppId = "YOUR_WECHAT_APP_ID_4"
    private const val exChangeOriginalId = "YOUR_ORIGINAL_ID_4"

    private const val bfdAppId = "YOUR_WECHAT_APP_ID_5"
    private const val bfdOriginalId = "YOUR_ORIGINAL_ID_5"

    private const val dfzxAppId = "YOUR_WECHAT_APP_ID_6"
    private const val dfzxOriginalId = "YOUR_ORIGINAL_ID_6"

    private const val ystAppId = "YOUR_WECHAT_APP_ID_7"
    private const val ystOriginalId = "YOUR_ORIGINAL_ID_7"

    /**
     * Matching is exact and case-sensitive; the first entry whose code equals the argument wins,
     * for example "ZHONGTI" returns ZHONGTI's description, while an unknown or empty code returns
     * "".
     */
    fun getOriginalId(code: String): String {
        return AppStatusCode.values().firstOrNull {
            it.code == code
        }?.description ?: ""
    }
}
