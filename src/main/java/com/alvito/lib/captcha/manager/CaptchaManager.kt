/*
 * Shows one captcha popup at a time and routes its result to the caller's callback. showCaptcha
 * and showCaptchaWithUrl differ only in the URL passed to CaptchaCommonPopup; the first uses
 * CaptchaConfig.captchaUrl, not buildCaptchaUrl. Both store the callback and set a showing flag.
 * Every result, whether from the popup listener or from a failed show, goes through
 * handleCaptchaResult, which closes the popup, clears state and invokes the stored callback once.
 */
package com.alvito.lib.captcha.manager

import android.content.Context
import android.util.Log
import com.alvito.lib.captcha.config.CaptchaConfig
import com.alvito.lib.captcha.popup.CaptchaCommonPopup
import com.alvito.lib.captcha.utils.CaptchaCallback

/**
 * 验证码管理器
 * @description 统一管理验证码弹框的状态切换、生命周期管理和结果回调
 *
 * 主要功能：
 * 1. 管理验证码弹框的显示和隐藏
 * 2. 统一处理验证码结果回调
 * 3. 防止并发调用和重复显示
 * 4. 提供异常安全的状态管理
 */
object CaptchaManager {

    private const val TAG = "CaptchaManager"

    /**
     * 当前验证码弹框实例，用于管理弹框生命周期
     */
    private var currentPopup: CaptchaCommonPopup? = null

    /**
     * 当前验证码回调，用于处理验证结果
     */
    private var currentCallback: CaptchaCallback? = null

    /**
     * 验证码弹框显示状态，防止重复显示和并发调用
     */
    private var isCaptchaShowing = false

    /**
     * 显示验证码弹框
     *
     * 此方法会：
     * 1. 检查是否已有弹框在显示，避免重复显示
     * 2. 创建并显示验证码弹框
     * 3. 设置验证结果回调
     * 4. 自动管理弹框生命周期
     *
     * @param context 上下文，用于创建弹框
     * @param callback 验证码结果回调，处理验证成功或失败的情况
     */
    fun showCaptcha(context: Context, callback: CaptchaCallback) {
        // 防止并发调用和重复显示
        if (isCaptchaShowing) {
            // A second request made while a popup is up is dropped without calling its callback,
            // so that caller never gets a result.
            Log.w(TAG, "验证码弹框已显示，忽略重复调用")
            return
        }

        Log.d(TAG, "开始显示验证码弹框")

        // 设置显示状态和回调
        isCaptchaShowing = true
        // The flag and callback are set before show, so a failure inside show can still report to
        // this callback through handleCaptchaResult.
        currentCallback = callback

        try {
            // 创建并显示验证码弹框
            currentPopup = CaptchaCommonPopup.show(
                context = context,
                captchaUrl = CaptchaConfig.captchaUrl,
                onCaptchaResult = object : CaptchaCommonPopup.OnCaptchaResultListener {
                    override fun onCaptchaResult(code: Int?, captchaVerifyParam: String?) {
                        Log.d(TAG, "验证码弹框回调: code=$code, param=$captchaVerifyParam")
                        handleCaptchaResult(code, captchaVerifyParam)
                    }
                }
            )
        } catch (e: Exception) {
            // A failed show is reported to the callback as code -1 with a null param, and the
            // showing flag is reset.
            Log.e(TAG, "显示验证码弹框时发生异常", e)
            // 发生异常时，通知回调失败
            handleCaptchaResult(-1, null)
        }
    }

    /**
     * 显示验证码弹框（指定自定义URL）
     *
     * @param context 上下文，用于创建弹框
     * @param captchaUrl 验证码URL
     * @param callback 验证码结果回调
     */
    fun showCaptchaWithUrl(
        context: Context,
        captchaUrl: String,
        callback: CaptchaCallback
    ) {
        // 防止并发调用和重复显示
        if (isCaptchaShowing) {
            Log.w(TAG, "验证码弹框已显示，忽略重复调用")
            return
        }

        Log.d(TAG, "开始显示验证码弹框(会话URL)")

        // 设置显示状态和回调
        isCaptchaShowing = true
        currentCallback = callback

        try {
            // This follows the same flow as showCaptcha, but uses the caller's URL, such as one
            // built by CaptchaConfig.buildCaptchaUrl.
            currentPopup = CaptchaCommonPopup.show(
                context = context,
                captchaUrl = captchaUrl,
                onCaptchaResult = object : CaptchaCommonPopup.OnCaptchaResultListener {
                    override fun onCaptchaResult(code: Int?, captchaVerifyParam: String?) {
                        Log.d(TAG, "验证码弹框回调: code=$code, param=$captchaVerifyParam")
                        handleCaptchaResult(code, captchaVerifyParam)
                    }
                }
            )
        } catch (e: Exception) {
            Log.e(TAG, "显示验证码弹框时发生异常", e)
            handleCaptchaResult(-1, null)
        }
    }

    /**
     * 处理验证码结果
     *
     * 此方法会：
     * 1. 关闭验证码弹框
     * 2. 重置状态变量
     * 3. 调用回调函数
     * 4. 清理资源
     *
     * @param code 状态码
     * @param captchaVerifyParam 验证参数
     */
    internal fun handleCaptchaResult(code: Int?, captchaVerifyParam: String?) {
        Log.d(TAG, "处理验证码结果: code=$code, param=$captchaVerifyParam")

        // 关闭弹框并清理状态
        try {
            // The popup is closed and released before the callback runs.
            currentPopup?.dismiss()
            currentPopup = null
        } catch (e: Exception) {
            Log.e(TAG, "关闭弹框时发生异常", e)
        }

        // 重置显示状态
        isCaptchaShowing = false

        // 调用回调并清理回调引用
        try {
            // The finally drops the stored callback even if the callback throws, so a repeated
            // result does not reach it a second time.
            currentCallback?.onCaptchaResult(code, captchaVerifyParam)
        } catch (e: Exception) {
            Log.e(TAG, "调用验证码回调时发生异常", e)
        } finally {
            currentCallback = null
        }
    }

    /**
     * 检查验证码弹框是否正在显示
     *
     * @return true表示弹框正在显示，false表示未显示
     */
    fun isShowing(): Boolean = isCaptchaShowing

    /**
     * 强制关闭验证码弹框
     */
    fun dismiss() {
        Log.d(TAG, "强制关闭验证码弹框")

        // Nothing is done unless a popup is marked as showing.
        if (isCaptchaShowing) {
            try {
                currentPopup?.dismiss()
            } catch (e: Exception) {
                // If closing throws, the flag and callback are cleared here so that later show
                // calls are not refused.
                Log.e(TAG, "强制关闭验证码时发生异常", e)
                // 确保状态被重置
                isCaptchaShowing = false
                currentCallback = null
            }
        }
    }
}
