package com.alvito.maxstore.lib.nethard.interceptor

import android.text.TextUtils
import android.util.Log
import com.alvito.maxstore.lib.nethard.utils.NetworkDebugInfo
import com.alvito.maxstore.lib.nethard.utils.TelemetryStore
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.manager.MemberInfoManager
import com.alvito.maxstore.mod.opentelemetry.OpentelemetryUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.SpanKind
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.nio.charset.UnsupportedCharsetException
import kotlin.concurrent.thread
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer

/**
 * opentelemetry 统计拦截器
 */
class OpenTelemetryInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val dnsIpv4List = NetworkDebugInfo.resolveDnsIpv4(url.host)
        val localIpv4List = NetworkDebugInfo.getLocalIpv4List()
        val networkTypeLabel = NetworkDebugInfo.getNetworkTypeLabel()
        val carrierLabel = NetworkDebugInfo.getCarrierLabel()

        var span: Span? = null
        try {
            val reqMethod = request.method
            val body = request.body
            val queryBody: String = if (body == null) "" else covertRequestBody(body)
            val reqHeaders = maskedHeaders(request.headers)
            val tracerName = "max-app-android-api"
            val spanName = "$reqMethod ${url.encodedPath}"
            val newSpan = GlobalOpenTelemetry.getTracer(tracerName).spanBuilder(spanName)
                .setSpanKind(SpanKind.CLIENT)
                .startSpan()
            span = newSpan
            span.setAttribute("http.method", reqMethod)
            span.setAttribute("http.custom.headers", Gson().toJson(reqHeaders))
            span.setAttribute("http.scheme", url.scheme)
            span.setAttribute("http.target", url.encodedPath)
            span.setAttribute("http.url", url.toUrl().toString())
            span.setAttribute("net.peer.name", url.host)
            span.setAttribute(
                "net.peer.dns_ipv4",
                dnsIpv4List.joinToString(",")
            )
            span.setAttribute(
                "net.host.local_ipv4",
                localIpv4List.joinToString(",")
            )
            span.setAttribute("net.type", networkTypeLabel)
            if (carrierLabel.isNotBlank()) {
                span.setAttribute("net.carrier", carrierLabel)
            }
            span.setAttribute("reqBody", queryBody)
            span.setAttribute("fromTraceID", span.spanContext.spanId)
        } catch (e: Exception) {
            Log.i("", "")
        }

        // 获取请求结果
        val response: Response
        try {
            response = chain.proceed(chain.request())
        } catch (e: Exception) {
            val peer = NetworkDebugInfo.parsePeerFromExceptionMessage(e.message)
            if (peer != null) {
                span?.setAttribute("net.peer.ip", peer.ip)
                peer.port?.let { span?.setAttribute("net.peer.port", it.toString()) }
            }
            span?.setAttribute("error.type", e.javaClass.name)
            span?.setAttribute("error.message", e.message ?: "")
            span?.end()
            throw e
        }
        val peerIp = runCatching {
            chain.connection()?.route()?.socketAddress?.address?.hostAddress
        }.getOrNull()

        // 请求成功后的数据
        try {
            if (!peerIp.isNullOrBlank()) {
                span?.setAttribute("net.peer.ip", peerIp)
            }
            span?.setAttribute("status_code", response.code.toString())
            val queryBody = covertResponse(response)
            span?.setAttribute("res.body", queryBody)
            checkUnLoginStatus(queryBody, request)
            span?.end()
        } catch (e: Exception) {
            Log.i("", "")
        }

        return response
    }

    private fun checkUnLoginStatus(resp: String, request: Request) {
        try {
            thread {
                try {
                    val code = JsonParser.parseString(resp).asJsonObject.get("code")?.asString
                    when (code) {
                        "99", "101002", "101006" -> uploadReLoginTrace(resp, request)
                        else -> {}
                    }
                } catch (t: Throwable) {
                    // noop
                }
            }
        } catch (t: Throwable) {
            // noop
        }
    }

    @Synchronized
    private fun uploadReLoginTrace(resp: String, request: Request) {
        val df_token = MemberInfoManager.getDomainInfo()?.token
        if (MemberInfoManager.checkLoginMode() != LoginMode.UN_LOGIN && MemberInfoManager.checkLoginMode() != LoginMode.GUEST_MODE && !TelemetryStore.isCurrentTokenSameWithCacheToken(df_token)) {
            TelemetryStore.saveReportLoginOutToken(df_token)
        } else {
            return
        }
        val token = if (df_token.isNullOrEmpty()) "" else df_token
        try {
            val context = hashMapOf<String, Any>(
                "methodName" to request.url.toUrl().toString(),
                "reloginType" to "interface",
                "token" to token,
                "requestBody" to resp
            )
            OpentelemetryUtils.addCustomTraceWith("max-app-android-api", "relogin", context)
        } catch (t: Throwable) {
            // noop
        }
    }

    private fun covertRequestBody(body: RequestBody): String {
        return try {
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: Exception) {
            ""
        }
    }

    private fun covertResponse(response: Response): String {
        val contentLength = response.body?.contentLength()
        val headers = response.headers
        if (!response.promisesBody()) {
            return ""
        }
        if (bodyEncoded(headers)) {
            return ""
        }
        val source = response.body?.source()
        source?.request(Long.MAX_VALUE)
        val buffer = source?.buffer
        var charset: Charset = Charset.defaultCharset()
        val contentType = response.body?.contentType()
        if (contentType != null) {
            try {
                charset = contentType.charset(StandardCharsets.UTF_8) ?: charset
            } catch (e: UnsupportedCharsetException) {
                return ""
            }
        }
        if (!arePlainText(buffer)) {
            return ""
        }
        if ((contentLength != null) && (contentLength != 0.toLong())) {
            val queryBody = buffer?.clone()?.readString(charset)
            if (TextUtils.isEmpty(queryBody)) {
                return ""
            }
            return queryBody!!
        }
        return ""
    }

    private fun arePlainText(buffer: Buffer?): Boolean =
        if (buffer == null) {
            false
        } else {
            try {
                val prefix = Buffer()
                val byteCount = if (buffer.size < 64L) buffer.size else 64L
                buffer.copyTo(prefix, 0, byteCount)
                var i = 0
                while (i < 16) {
                    if (prefix.exhausted()) {
                        return true
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    } else {
                        i++
                    }
                }
                true
            } catch (ex: EOFException) {
                false
            }
        }

    private fun maskedHeaders(headers: Headers): Map<String, List<String>> {
        val credentialHeaders = setOf("df-tk", "user-token", "authorization", "cookie")
        return headers.toMultimap().mapValues { (name, values) ->
            if (name.lowercase() in credentialHeaders) values.map { "***" } else values
        }
    }

    private fun bodyEncoded(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"]
        return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
    }

}
