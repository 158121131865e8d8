/*
 * Signs a request body by placing the channel's secret both before and after it and passing that
 * string to MD5Util.encryptToSHA. The channel name picks the secret. "test" and "debug" share one
 * secret, and any name it does not recognize falls back to the release secret, so it never fails
 * on an unexpected channel.
 */
package com.alvito.maxstore.lib.nethard.request

/**
 * 数据报文签名生成工厂,不同的环境对应不同的appSecret
 */
object SecretSignFactory {
    private const val appId = "YOUR_APP_ID"
    private const val dev_secret_key = "YOUR_DEV_SECRET_KEY"
    /**
     * Used by both the "test" and "debug" channels.
     */
    private const val debug_secret_key = "YOUR_DEBUG_SECRET_KEY"
    private const val stage_secret_key = "YOUR_STAGE_SECRET_KEY"
    private const val release_secret_key = "YOUR_RELEASE_SECRET_KEY"


    /**
     *  获取body的签名信息
     */
    fun getBodySignString(channel: String, body: String): String = when (channel) {
        "dev" -> MD5Util.encryptToSHA("$dev_secret_key$body$dev_secret_key")
        "test" -> MD5Util.encryptToSHA("$debug_secret_key$body$debug_secret_key")
        "debug" -> MD5Util.encryptToSHA("$debug_secret_key$body$debug_secret_key")
        "stage" -> MD5Util.encryptToSHA("$stage_secret_key$body$stage_secret_key")
        "release" -> MD5Util.encryptToSHA("$release_secret_key$body$release_secret_key")
        else -> MD5Util.encryptToSHA("$release_secret_key$body$release_secret_key")
    }
}
