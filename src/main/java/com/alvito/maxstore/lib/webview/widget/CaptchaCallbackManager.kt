/*
 * Holds at most one process-wide captcha verification callback, which one side registers and
 * another fetches with getCallback; registering a new one replaces the old.
 */
package com.alvito.maxstore.lib.webview.widget

/**
 * 验证码回调管理类
 */
object CaptchaCallbackManager {

    // 验证结果回调接口
    interface CaptchaVerifyCallback {
        fun onCaptchaResult(code: Int? = null, captchaVerifyParam:String? = null)
    }

    // 当前回调
    private var currentCallback: CaptchaVerifyCallback? = null

    // 是否已设置回调
    private var isCallbackSet = false

    fun setCallback(callback: CaptchaVerifyCallback?) {
        if (isCallbackSet) {
            clearCallback()
        }
        currentCallback = callback
        // Passing null leaves the manager in the cleared state.
        isCallbackSet = callback != null
    }

    fun getCallback(): CaptchaVerifyCallback? {
        return currentCallback
    }

    fun clearCallback() {
        currentCallback = null
        isCallbackSet = false
    }
}
