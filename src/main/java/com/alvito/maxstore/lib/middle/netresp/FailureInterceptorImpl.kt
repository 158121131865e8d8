/*
 * Turns the exception from a failed request into a short toast on the topmost activity, and
 * reports the failure as handled. filter maps each known network exception type to one of a few
 * fixed messages. Everything else, including a null exception, gets a generic message. showToast
 * then posts the text to the UI thread of whatever activity is on top.
 */
package com.alvito.maxstore.lib.middle.netresp

import com.blankj.utilcode.util.ActivityUtils
import com.alvito.maxstore.lib.nethard.respfilter.FailureInterceptor
import com.alvito.maxstore.lib.widget.ToastUtil
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.net.ssl.SSLHandshakeException
import org.apache.http.conn.ConnectTimeoutException

class FailureInterceptorImpl :
    FailureInterceptor {

    private val netErrorText = "网络异常,请稍后重试"

    override fun filter(exception: Throwable?): Boolean {

        when (exception) {
            is UnknownHostException -> {
                showToast(netErrorText)
            }

            is ConnectException -> {
                showToast(netErrorText)
            }

            is SocketTimeoutException -> {
                showToast("连接超时")
            }

            is ConnectTimeoutException -> {
                showToast("连接超时")
            }

            is SSLHandshakeException -> {
                showToast("证书验证失败")
            }

            is UnknownServiceException -> {
                showToast(netErrorText)
            }

            else -> {
                showToast("未知错误")
            }
        }

        // Returns true for every exception, so this interceptor always reports the failure as
        // handled, whether or not a toast was actually shown.
        return true
    }

    private fun showToast(message: String?) {
        // Nothing is shown when no activity is on top or the message is empty. runOnUiThread lets
        // filter run on any thread while the toast itself is still shown on the main thread.
        ActivityUtils.getTopActivity()?.let { topActivity ->
            if (!message.isNullOrEmpty()) {
                topActivity.runOnUiThread {
                    ToastUtil.show(topActivity, message)
                }
            }
        }
    }

}
