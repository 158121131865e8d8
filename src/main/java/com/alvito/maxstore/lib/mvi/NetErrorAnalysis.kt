/*
 * Maps a caught exception to a short message for the user, in English or Chinese depending on the
 * current language setting. Both lists use the same index order, so each position holds the same
 * message in the two languages.
 */
package com.alvito.maxstore.lib.mvi

import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException
import org.apache.http.conn.ConnectTimeoutException

object NetErrorAnalysis {

	private val toastTextZH = listOf(
		"解析错误",
		"类型转换错误",
		"网络异常，请稍后重试",
		"连接超时",
		"证书验证失败",
		"类型转换错误",
		"未知错误"
	)

	private val toastTextEN = listOf(
		"Parsing error",
		"Type conversion error",
		"Net error",
		"Timed out",
		"Certificate verification failed",
		"Type conversion error",
		"Unknown error"
	)

	fun getToastTextZH(): List<String> {
		return toastTextZH
	}

	fun getToastTextEN(): List<String> {
		return toastTextEN
	}


	/**
	 * Branches are checked in order and the first matching type wins. Parse and JSON errors share
	 * index 0, unknown host and refused connection share 2, both timeout types share 3, and
	 * anything unmatched gets 6.
	 */
	fun getGetExceptionMessage(e: Exception): String {
		return when (e) {
			is ParseException -> {
				getText(pos = 0)
			}
			is JsonParseException -> {
				getText(pos = 0)
			}
			is ClassCastException -> {
				getText(pos = 1)
			}
			is UnknownHostException -> {
				getText(pos = 2)
			}
			is ConnectException -> {
				getText(pos = 2)
			}
			is SocketTimeoutException -> {
				getText(pos = 3)
			}
			is ConnectTimeoutException -> {
				getText(pos = 3)
			}
			is SSLHandshakeException -> {
				getText(pos = 4)
			}
			is ClassCastException -> {
				getText(pos = 5)
			}
			else -> {
				getText(pos = 6)
			}
		}
	}

	/**
	 * pos must be within 0..6, the range of both lists.
	 */
	private fun getText(pos: Int): String {
		return if (LanguageUtil.isEN()) toastTextEN[pos] else toastTextZH[pos]
	}

}
