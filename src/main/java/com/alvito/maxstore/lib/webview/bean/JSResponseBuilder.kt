/*
 * Each fluent setter writes into one JSResponseBean and returns the same builder, so calls can be
 * chained. buildResponse serializes whatever has been set so far with Gson. The success, failed
 * and param-error shortcuts each set the tag, code and message in one chain and then build.
 */
package com.alvito.maxstore.lib.webview.bean

import com.google.gson.Gson

/**
 * Builds the JSON answer a bridge handler puts under "response": a JSResponseBean
 * {code, callbackTag, data, msg}. The bridge hands this string back to the page unchanged.
 */
class JSResponseBuilder {
    /**
     * There is one bean per builder, so repeated build calls on the same instance reuse it and
     * unset fields keep their earlier values.
     */
    private val bean = JSResponseBean<Any?>()

    fun setCallbackTag(callbackTag: String?): JSResponseBuilder {
        bean.callbackTag = callbackTag
        return this
    }

    fun setCode(code: Int): JSResponseBuilder {
        bean.code = code
        return this
    }

    fun setMessage(message: String?): JSResponseBuilder {
        bean.msg = message
        return this
    }

    fun setResponse(data: Any?): JSResponseBuilder {
        bean.data = data
        return this
    }

    fun buildResponse(): String = gson.toJson(bean)

    fun buildNormalSuccess(callbackTag: String?): String =
        setCallbackTag(callbackTag).setCode(JSResponseCode.SUCCESS.code).setMessage("success").buildResponse()

    fun buildNormalFailed(callbackTag: String?): String =
        setCallbackTag(callbackTag).setCode(JSResponseCode.FAILED.code).setMessage("failed").buildResponse()

    /** The page sent parameters that are missing or not the expected JSON. */
    fun buildParamError(callbackTag: String?): String =
        setCallbackTag(callbackTag).setCode(JSResponseCode.ERROR_FORMAT.code).setMessage("param error").buildResponse()

    /**
     * One Gson instance is shared by every builder.
     */
    private companion object {
        val gson = Gson()
    }
}
