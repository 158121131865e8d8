/*
 * Turns a short link into its long URL through the remote API and reads that URL's qrcode query
 * parameter as the password. Any failure comes back as a Result holding only an error message.
 */
package com.alvito.maxstore.lib.middle.utils

import android.net.UrlQuerySanitizer
import com.alvito.maxstore.lib.middle.api.MixApi

/**
 * 短链解析工具
 * 解析返回的 originalUrl 中 query 参数 qrcode 即为密码
 */
object ShortLinkResolver {

	data class Result(
		val longUrl: String? = null,
		val password: String? = null,
		val needBind: Boolean = false,
		val error: String? = null,
	)

	@Suppress("TooGenericExceptionCaught")
	suspend fun resolveAndExtract(shortUrl: String): Result {
		return try {
			if (!shortUrl.contains("https://")) return Result(error = "invalid short url")
			val shortCode = shortUrl.substringAfterLast("/")
			val params = HashMap<String, Any>()
			params["shortUrl"] = shortCode
			val resp = MixApi.get().resolveShortUrl(params)
			val dto = resp?.data
			val longUrl = dto?.originalUrl
			if (longUrl.isNullOrEmpty()) return Result(error = "empty longUrl")

			// 提取 query 中的 qrcode（密码）
			val sanitizer = UrlQuerySanitizer()
			// No parameters are registered, so without this the sanitizer would drop qrcode.
			sanitizer.allowUnregisteredParamaters = true
			sanitizer.parseUrl(longUrl)
			// A missing qrcode becomes an empty string, so needBind is true only when the long URL
			// has a non-empty qrcode.
			val password: String = sanitizer.getValue("qrcode") ?: ""
			val needBind = password.isNotEmpty()
			Result(longUrl = longUrl, password = password, needBind = needBind)
		} catch (e: Exception) {
			Result(error = e.message)
		}
	}

}
