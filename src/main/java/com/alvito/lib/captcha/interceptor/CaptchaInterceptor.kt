/*
 * Wraps OkHttp calls whose URL the captcha config selects: the request is sent once, the JSON
 * body's business code is read, and when it is "BFF004080" the calling thread blocks while a
 * captcha dialog runs on the top activity. A solved captcha's verify parameter is added to the
 * request as a form field, a query parameter or a JSON field, and the request is sent again. A
 * cancel, failure or exception instead yields a made-up HTTP 200 response whose JSON body carries
 * a BFF error code. Each body that is read for inspection is rebuilt from its string, because an
 * OkHttp body can be read only once.
 */
package com.alvito.lib.captcha.interceptor

import android.content.Context
import android.util.Log

import com.blankj.utilcode.util.ActivityUtils
import com.alvito.lib.captcha.config.CaptchaConfig
import com.alvito.lib.captcha.config.CaptchaRequestContext
import com.alvito.lib.captcha.manager.CaptchaManager
import com.alvito.lib.captcha.utils.CaptchaCallback

import kotlinx.coroutines.runBlocking

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class CaptchaInterceptor : Interceptor {
    /**
     * Shared by parseResponse, toGsonValue and createErrorResponse; createRequestBody builds its
     * own Gson so that it can serialise nulls.
     */
    private val gson = com.google.gson.Gson()
    private val TAG = "CaptchaInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 检查是否需要验证码处理
        if (!isCaptchaRequired(request.url.toString())) {
            // Unselected URLs pass straight through, and their bodies are never read here.
            return chain.proceed(request)
        }

        return handleCaptchaRequest(chain, request)
    }

    private fun isCaptchaRequired(url: String): Boolean {
        return CaptchaConfig.isCaptchaRequired(url)
    }

    private fun handleCaptchaRequest(chain: Interceptor.Chain, originalRequest: Request): Response {
        Log.d(TAG, "=== 开始处理验证码请求 ===")
        Log.d(TAG, "请求URL: ${originalRequest.url}")
        Log.d(TAG, "请求方法: ${originalRequest.method}")

        // 第一次请求
        Log.d(TAG, "=== 执行第一次请求 ===")
        val response = chain.proceed(originalRequest)
        // string() consumes the body, so every branch below returns a rebuilt response
        // (createResponse) or a new one instead of the original.
        val responseBody = response.body?.string()

        // 解析响应
        val responseData = parseResponse(responseBody)

        Log.d(TAG, "=== 分析服务器响应 ===")
        Log.d(TAG, "处理验证码请求，响应码: ${responseData.code}")
        Log.d(TAG, "响应体长度: ${responseBody?.length ?: 0}")

        // A body that is not valid JSON parses to code "", which falls into the else branch, so
        // the first response is returned unchanged.
        return when (responseData.code) {
            "BFF000000" -> {
                // 请求成功，直接返回
                Log.d(TAG, "=== 请求成功，无需验证码 ===")
                Log.d(TAG, "请求成功，直接返回")
                createResponse(response, responseBody)
            }

            "BFF004080" -> {
                // 需要验证码，启动验证码流程
                Log.d(TAG, "=== 需要验证码，启动验证码流程 ===")
                Log.d(TAG, "需要验证码，开始处理验证码流程")
                handleCaptchaFlow(chain, originalRequest, responseData)
            }

            else -> {
                // 其他错误，直接返回
                Log.d(TAG, "=== 其他错误，直接返回 ===")
                Log.d(TAG, "其他错误，直接返回")
                createResponse(response, responseBody)
            }
        }
    }

    private fun handleCaptchaFlow(
        chain: Interceptor.Chain,
        originalRequest: Request,
        responseData: CaptchaResponseData,
    ): Response {
        return try {
            // runBlocking holds the thread running the interceptor until showCaptchaAndWait
            // resumes, so the whole HTTP call waits on the user.
            runBlocking {
                Log.d(TAG, "=== 开始验证码流程 ===")
                Log.d(TAG, "开始显示验证码并等待结果")
                
                // 使用suspendCoroutine来等待验证码结果
                val result = showCaptchaAndWait(originalRequest)
                Log.d(TAG, "验证码结果: ${if (result != null) "已获取" else "无"}")

                // Null covers a cancel, any non-zero callback code, a missing activity, an
                // exception while showing the dialog, and code 0 with a null verify parameter; all
                // of them end in the same CAPTCHA_CANCELLED response.
                if (result != null) {
                    Log.d(TAG, "=== 验证码验证成功，开始二次请求 ===")
                    Log.d(TAG, "验证成功，开始构建二次请求")
                    // 验证成功，将 captchaId 加入请求参数，重新发起请求
                    val newRequest = addCaptchaIdToRequest(originalRequest, result)
                    Log.d(TAG, "开始执行二次请求")
                    val startTime = System.currentTimeMillis()
                    val finalResponse = chain.proceed(newRequest)
                    val endTime = System.currentTimeMillis()

                    Log.d(TAG, "二次请求完成")
                    Log.d(TAG, "二次请求耗时: ${endTime - startTime}ms")
                    Log.d(TAG, "二次请求状态码: ${finalResponse.code}")
                    Log.d(TAG, "二次请求响应头数量: ${finalResponse.headers.size}")

                    // 读取响应体内容并重新构建 Response
                    val responseBody = finalResponse.body
                    if (responseBody != null) {
                        // The retry body is buffered into a string so its length can be logged and
                        // the body rebuilt with the same content type.
                        val bodyString = responseBody.string()
                        Log.d(TAG, "二次请求响应体长度: ${bodyString.length}")

                        // 重新构建响应，包含原始的响应体内容
                        finalResponse.newBuilder()
                            .body(bodyString.toResponseBody(responseBody.contentType()))
                            .build() ?: finalResponse
                    } else {
                        finalResponse
                    }
                } else {
                    Log.d(TAG, "=== 验证码验证失败或用户取消 ===")
                    Log.d(TAG, "验证失败或用户取消，创建错误响应")
                    Log.d(TAG, "原始响应消息: ${responseData.message}")
                    // 验证失败或取消，返回错误响应，使用原始请求的URL
                    createErrorResponse(originalRequest.url.toString(), "CAPTCHA_CANCELLED")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "=== 验证码流程发生异常 ===")
            Log.e(TAG, "处理验证码流程时发生异常", e)
            // Any exception in the flow, including an IO failure of the second proceed, becomes a
            // CAPTCHA_ERROR body instead of being rethrown to the caller.
            createErrorResponse(originalRequest.url.toString(), "CAPTCHA_ERROR")
        }
    }

    /**
     * 使用suspendCoroutine来等待验证码结果
     */
    private suspend fun showCaptchaAndWait(originalRequest: Request): String? =
        suspendCoroutine { continuation ->
            try {
                // Every branch below ends by resuming the continuation with the verify parameter
                // or null; the suspended caller continues only through one of those resume calls.
                Log.d(TAG, "=== 开始显示验证码弹框 ===")

                // 获取当前 Activity
                val currentActivity = getCurrentActivity()
                // Without a foreground activity no dialog can be shown, so the flow ends as if the
                // user cancelled.
                if (currentActivity == null) {
                    Log.e(TAG, "无法获取当前 Activity")
                    continuation.resume(null)
                    return@suspendCoroutine
                }

                // 构建验证码URL（同步方式）
                val context = buildRequestContext(originalRequest)
                val captchaUrl = CaptchaConfig.buildCaptchaUrl(context)
                Log.d(TAG, "显示验证码弹框")

                // 显示验证码弹框
                CaptchaManager.showCaptchaWithUrl(currentActivity, captchaUrl, object : CaptchaCallback {
                    override fun onCaptchaResult(code: Int?, captchaVerifyParam: String?) {
                        Log.d(TAG, "=== 收到验证码回调 ===")
                        Log.d(TAG, "验证码回调: code=$code")
                        
                        try {
                            // 0 means success and -1 means cancel; any other code, including null,
                            // counts as failure and returns null.
                            when (code) {
                                0 -> {
                                    Log.d(TAG, "验证成功，返回 captchaVerifyParam")
                                    Log.d(TAG, "验证码参数已获取: ${captchaVerifyParam != null}")
                                    continuation.resume(captchaVerifyParam)
                                    Log.d(TAG, "continuation.resume(captchaVerifyParam) 调用成功")
                                }

                                -1 -> {
                                    Log.d(TAG, "用户取消验证")
                                    continuation.resume(null)
                                    Log.d(TAG, "continuation.resume(null) for cancel 调用成功")
                                }

                                else -> {
                                    Log.d(TAG, "验证失败，错误码: $code")
                                    continuation.resume(null)
                                    Log.d(TAG, "continuation.resume(null) for failure 调用成功")
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "处理验证码回调时发生异常", e)
                            continuation.resume(null)
                        }
                    }
                })
            } catch (e: Exception) {
                Log.e(TAG, "显示验证码时发生异常", e)
                continuation.resume(null)
            }
        }

    private fun buildRequestContext(request: Request): CaptchaRequestContext {
        val productType = request.header("productType")
        val channel = request.header("channel")
        val requestParams = parseRequestBody(request.body)
        // Only a JSON-object body yields a mobile; a form or empty body gives an empty map and a
        // null mobile. A JSON number such as 13800000000 arrives as a Long and becomes the string
        // "13800000000".
        val mobile = requestParams["mobile"]?.toString()

        return CaptchaRequestContext(
            productType = productType,
            mobile = mobile,
            channel = channel
        )
    }

    /**
     * captchaId here holds the captchaVerifyParam from the dialog callback.
     */
    private fun addCaptchaIdToRequest(request: Request, captchaId: String): Request {
        Log.d(TAG, "=== 开始构建二次请求 ===")
        Log.d(TAG, "原始请求 URL: ${request.url}")
        Log.d(TAG, "原始请求方法: ${request.method}")
        Log.d(TAG, "验证码参数长度: ${captchaId.length}")

        // A request without a body (GET) or with a body that is neither a form nor JSON keeps its
        // body and carries "captchaId" as a query parameter; a form body gets it as one more field.
        val body = request.body
        if (body is okhttp3.FormBody) {
            val form = okhttp3.FormBody.Builder()
            // Names and values are copied in their encoded form so they are not encoded twice; for
            // example "a=1" becomes "a=1&captchaId=…", and the HTTP method is kept.
            for (i in 0 until body.size) form.addEncoded(body.encodedName(i), body.encodedValue(i))
            return request.newBuilder().method(request.method, form.add("captchaId", captchaId).build()).build()
        }
        // Only the subtype is compared, so "application/json; charset=utf-8" takes the JSON path
        // while "application/vnd.api+json" gets a query parameter; setQueryParameter replaces any
        // captchaId already in the URL.
        if (body?.contentType()?.subtype != "json") {
            return request.newBuilder()
                .url(request.url.newBuilder().setQueryParameter("captchaId", captchaId).build())
                .build()
        }

        // 使用统一的请求参数解析方法
        Log.d(TAG, "=== 解析原始请求参数 ===")
        // An empty JSON body, or one that is not an object, parses to an empty map, so the retry
        // body becomes a JSON object that holds only "captchaId".
        val requestData = parseRequestBody(request.body)
        Log.d(TAG, "原始请求参数键: ${requestData.keys}")

        // 添加 captchaId 到请求参数中
        Log.d(TAG, "=== 添加验证码参数 ===")
        // An existing "captchaId" key in the body is overwritten, not duplicated.
        requestData["captchaId"] = captchaId
        Log.d(TAG, "添加验证码参数后的请求参数键: ${requestData.keys}")

        // 构建新的请求体
        Log.d(TAG, "=== 构建新请求体 ===")
        // The new body is sent as application/json.
        val newRequestBody = createRequestBody(requestData)
        Log.d(TAG, "新请求体内容: ${newRequestBody.contentType()}, 大小: ${newRequestBody.contentLength()}")

        // The original method is kept.
        return request.newBuilder()
            .method(request.method, newRequestBody)
            .build()
            .also { newRequest ->
                Log.d(TAG, "=== 二次请求构建完成 ===")
                Log.d(TAG, "二次请求 URL: ${newRequest.url}")
                Log.d(TAG, "二次请求方法: ${newRequest.method}")
                Log.d(TAG, "二次请求头数量: ${newRequest.headers.size}")
            }
    }

    /**
     * A parse failure returns an empty code, so handleCaptchaRequest treats the response as an
     * ordinary error and passes it through.
     */
    private fun parseResponse(responseBody: String?): CaptchaResponseData {
        return try {
            gson.fromJson(responseBody, CaptchaResponseData::class.java)
        } catch (e: Exception) {
            // 解析失败时返回默认响应
            CaptchaResponseData(code = "", message = "", success = false)
        }
    }

    /**
     * Returns an empty map for a null body, a body that cannot be written out, or text that is not
     * a JSON object, such as "[1,2]" or form data.
     */
    private fun parseRequestBody(requestBody: okhttp3.RequestBody?): MutableMap<String, Any> {
        Log.d(TAG, "=== 开始解析请求体 ===")
        val requestParams = mutableMapOf<String, Any>()
        if (requestBody == null) {
            Log.d(TAG, "请求体为空")
            return requestParams
        }

        try {
            Log.d(TAG, "=== 读取请求体内容 ===")
            val buffer = okio.Buffer()
            // Writing into a separate buffer reads the body without replacing it on the request;
            // the request's own body object is still used for the first call.
            requestBody.writeTo(buffer)
            val requestBodyString = buffer.readUtf8()
            Log.d(TAG, "原始请求体长度: ${requestBodyString.length}")
            Log.d(TAG, "请求体类型: ${requestBody.contentType()}")

            // 尝试解析为JSON
            try {
                Log.d(TAG, "=== 解析JSON参数 ===")
                val jsonObject = org.json.JSONObject(requestBodyString)
                jsonObject.keys().forEach { key ->
                    val value = toGsonValue(jsonObject.get(key))
                    // Nested objects, arrays and nulls are converted to Gson JSON elements so that
                    // they are re-serialised as plain JSON.
                    requestParams[key] = value
                    Log.d(TAG, "解析参数: $key")
                }
            } catch (e: Exception) {
                Log.w(TAG, "请求体不是有效的JSON格式: ${e.message}")
            }
        } catch (e: Exception) {
            Log.e(TAG, "解析请求体时发生异常", e)
        }

        Log.d(TAG, "=== 请求体解析完成 ===")
        Log.d(TAG, "解析后的参数键: ${requestParams.keys}")
        return requestParams
    }

    /**
     * Strings, numbers and booleans from org.json pass through unchanged and Gson writes them as
     * JSON primitives.
     */
    private fun toGsonValue(value: Any): Any = when {
        value == org.json.JSONObject.NULL -> com.google.gson.JsonNull.INSTANCE
        value is org.json.JSONObject || value is org.json.JSONArray ->
            gson.fromJson(value.toString(), com.google.gson.JsonElement::class.java)
        else -> value
    }

    private fun createRequestBody(data: Map<String, Any>): okhttp3.RequestBody {
        Log.d(TAG, "=== 开始创建请求体 ===")
        // serializeNulls keeps fields that were JsonNull, so {"x":null} in the original body is
        // written back as "x":null rather than dropped.
        val json = com.google.gson.GsonBuilder().serializeNulls().create().toJson(data)
        Log.d(TAG, "创建请求体，JSON长度: ${json.length}")
        Log.d(TAG, "=== 请求体创建完成 ===")
        return json.toRequestBody("application/json".toMediaType())
    }

    /**
     * Keeps the original status code, headers and request and only replaces the consumed body; a
     * null string leaves the response with no body.
     */
    private fun createResponse(originalResponse: Response, newBody: String?): Response {
        return originalResponse.newBuilder()
            .body(newBody?.toResponseBody(originalResponse.body?.contentType()))
            .build()
    }

    private fun createErrorResponse(
        originalUrl: String,
        errorType: String = "CAPTCHA_FAILED",
    ): Response {
        Log.d(TAG, "创建错误响应")
        Log.d(TAG, "错误类型: $errorType")
        Log.d(TAG, "使用拦截到的原始请求URL: $originalUrl")

        // 根据不同的错误类型使用不同的错误码和消息
        val (bffCode, message) = when (errorType) {
            "CAPTCHA_CANCELLED" -> Pair("BFF0040802", "用户取消验证码")
            "CAPTCHA_FAILED" -> Pair("BFF0040801", "验证码验证失败")
            "CAPTCHA_TIMEOUT" -> Pair("BFF0040803", "验证码超时")
            "CAPTCHA_ERROR" -> Pair("BFF0040804", "验证码系统错误")
            else -> Pair("BFF0040801", "验证码验证失败")
        }

        Log.d(TAG, "业务错误码: $bffCode")
        Log.d(TAG, "业务错误消息: $message")

        // HTTP 状态码统一使用 200，业务错误通过 body.code 区分
        val httpCode = 200

        // 创建错误响应体
        val errorResponse = CaptchaResponseData(
            code = bffCode,
            message = message,
            success = false
        )
        val errorBody = gson.toJson(errorResponse)
        Log.d(TAG, "错误响应体: $errorBody")

        // 使用 OkHttp 的标准构建方式
        val response = Response.Builder()
            .code(httpCode)
            .message("OK")
            .request(okhttp3.Request.Builder().url(originalUrl).build()) // 使用拦截到的原始请求URL
            .protocol(okhttp3.Protocol.HTTP_1_1)
            .body(errorBody.toResponseBody("application/json".toMediaType()))
            .build()

        Log.d(TAG, "错误响应创建完成，HTTP状态码: $httpCode，业务错误码: $bffCode")
        return response
    }

    private fun getCurrentActivity(): Context? {
        // May return null when no activity is in the foreground; showCaptchaAndWait handles that
        // case.
        return ActivityUtils.getTopActivity()
    }
}
