/*
 * A base view model on top of XViewModel that unwraps network responses and turns failures into
 * localized toast text. A ResponseX goes through resultHandle or skipResultHandle. A success code
 * returns the payload, while any other code throws a typed exception. The guest and experience
 * codes first show a popup on the top activity. A Throwable caught later goes to showErrorToast,
 * handleException or catchException, which map the exception type to an index into the two text
 * lists through getText, or to the business message. The extension forms only forward to the
 * member functions of the same name.
 */
package com.alvito.maxstore.lib.middle

import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.alvito.maxstore.lib.middle.guest.GuestInterceptPopupDelegate
import com.alvito.maxstore.lib.mvi.vm.XViewModel
import com.alvito.maxstore.lib.nethard.exception.BusinessCodeException
import com.alvito.maxstore.lib.nethard.exception.ExperienceModeUnauthorizedException
import com.alvito.maxstore.lib.nethard.exception.GuestModeUnauthorizedException
import com.alvito.maxstore.lib.nethard.exception.TokenExpiredException
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.enu.LoginMode
import com.alvito.maxstore.lib.under.utils.LanguageUtil
import com.alvito.maxstore.lib.widget.ToastUtil
import com.google.gson.JsonParseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLHandshakeException

import org.apache.http.conn.ConnectTimeoutException

import retrofit2.HttpException

abstract class YViewModel<STATE, EFFECT, EVENT> :
    XViewModel<STATE, EFFECT, EVENT>() {

    /**
     * Index-aligned with toastTextEN, because getText reads the same position from whichever list
     * matches the current language, so both lists must keep the same order and length.
     */
    val toastTextZH = listOf(
        "解析错误",
        "类型转换错误",
        "暂无网络，请稍后再试～",
        "网络有点慢，请稍后重试～",
        "证书验证失败",
        "类型转换错误",
        "未知错误"
    )
    val toastTextEN = listOf(
        "Parsing error",
        "Type conversion error",
        "Net error",
        "Timed out",
        "Certificate verification failed",
        "Type conversion error",
        "Unknown error"
    )

    /**
     * @des   状态码为成功时标记 success 并返回，不检查 body；否则抛出对应异常
     */
    @Throws(
        BusinessCodeException::class,
        ExperienceModeUnauthorizedException::class,
        GuestModeUnauthorizedException::class,
        TokenExpiredException::class
    )
    fun <T> skipResultHandle(res: ResponseX<T>?): ResponseX<T>? {
        return if (TextUtils.equals("0", res?.code)
            || TextUtils.equals("200", res?.code)
            || TextUtils.equals("BFF000000", res?.code)
        ) {
            // Sets the flag on the same response object and returns it; body and data are not
            // checked here.
            res?.apply {
                success = true
            }
        } else {
            // Takes errMsg if it is non-empty, then message, and otherwise msg as it is, even when
            // msg is empty or null.
            val failMessage = when {
                !TextUtils.isEmpty(res?.errMsg) -> res?.errMsg
                !TextUtils.isEmpty(res?.message) -> res?.message
                else -> res?.msg
            }
            // A null res has a null code, so it reaches the else branch and becomes a
            // BusinessCodeException with a null code and a null message.
            when (res?.code) {
                "99", "101002", "101006" -> {
                    throw TokenExpiredException(res?.code, failMessage)
                }
                "1000000" -> {
                    // The popup is shown before the throw, so the caller still receives the
                    // exception; these guest exceptions carry an empty message.
                    showGuestInterceptPopup(LoginMode.GUEST_MODE)
                    throw GuestModeUnauthorizedException(res?.code, "")
                }
                "1000001" -> {
                    showGuestInterceptPopup(LoginMode.EXPERIENCE_MODE)
                    throw ExperienceModeUnauthorizedException(res?.code, "")
                }
                else -> {
                    throw BusinessCodeException(res?.code, failMessage)
                }
            }
        }
    }

    /**
     * Locks on this view model instance; nothing is shown when the top activity is not a
     * FragmentActivity, but the callers still throw afterwards.
     */
    @Synchronized
    fun showGuestInterceptPopup(mode: LoginMode) {
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { GuestInterceptPopupDelegate.show(it, mode) }
    }

    /**
     * @des 成功时优先返回 body，其次返回 data；失败时抛出对应异常
     */
    @Throws(
        BusinessCodeException::class,
        ExperienceModeUnauthorizedException::class,
        GuestModeUnauthorizedException::class,
        TokenExpiredException::class
    )
    fun <T> resultHandle(res: ResponseX<T>?): T? {
        // The checks run body before data: code "0" with both body and data set returns body, and
        // code "200" with a null body and data D returns D.
        if (TextUtils.equals("0", res?.code) && res?.body != null) {
            return res.body
        } else if (TextUtils.equals("200", res?.code) && res?.body != null) {
            return res.body
        } else if (TextUtils.equals("0", res?.code) && res?.data != null) {
            return res.data
        } else if (TextUtils.equals("200", res?.code) && res?.data != null) {
            return res.data
        } else if (TextUtils.equals("0", res?.code)
            || TextUtils.equals("200", res?.code)
            || TextUtils.equals("BFF000000", res?.code)
            || TextUtils.equals("DSG000000", res?.code)
        ) {
            // "BFF000000" and "DSG000000" reach this line whatever the body is, so they return
            // data, which may be null; "0" and "200" reach it only when body and data are both
            // null, so they return null.
            return res?.data
        } else {
            val failMessage = when {
                !TextUtils.isEmpty(res?.errMsg) -> res?.errMsg
                !TextUtils.isEmpty(res?.message) -> res?.message
                else -> res?.msg
            }
            // Uses the same message choice and the same code-to-exception mapping as
            // skipResultHandle.
            when (res?.code) {
                "99", "101002", "101006" -> {
                    throw TokenExpiredException(res?.code, failMessage)
                }
                "1000000" -> {
                    showGuestInterceptPopup(LoginMode.GUEST_MODE)
                    throw GuestModeUnauthorizedException(res?.code, "")
                }
                "1000001" -> {
                    showGuestInterceptPopup(LoginMode.EXPERIENCE_MODE)
                    throw ExperienceModeUnauthorizedException(res?.code, "")
                }
                else -> {
                    throw BusinessCodeException(res?.code, failMessage)
                }
            }
        }
    }

    /**
     * 捕获异常
     */
    fun showErrorToast(e: Throwable, showToast: Boolean = true) {
        // Exceptions thrown while mapping the error or showing the toast are caught here and are
        // not rethrown.
        try {
            val catchError = catchException(e)
            // An empty result, which a CancellationException produces, or showToast set to false
            // leaves the toast unshown.
            if (!catchError.isNullOrEmpty() && showToast) {
                ToastUtil.show(Utils.getApp(), catchError)
            }
        } catch (ex: Exception) {
            Log.i("", "")
        }
    }

    fun handleException(e: Throwable) {
        try {
            // Runs the same mapping as showErrorToast but throws the text away, so nothing is
            // displayed.
            catchException(e)
        } catch (ex: Exception) {
            Log.i("", "")
        }
    }

    /**
     * pos must lie between 0 and 6 because both lists hold seven entries; a larger index throws
     * IndexOutOfBoundsException.
     */
    private fun getText(pos: Int): String {
        return if (LanguageUtil.isEN()) {
            toastTextEN[pos]
        } else {
            toastTextZH[pos]
        }
    }

    /** [resultHandle] called on the response: `api.call().resultHandle<T>()`. */
    @JvmName("resultHandleOf")
    fun <T> ResponseX<T>?.resultHandle(): T? = resultHandle(this)

    /** [skipResultHandle] called on the response: `api.call().skipResultHandle()`. */
    @JvmName("skipResultHandleOf")
    fun <T> ResponseX<T>?.skipResultHandle(): ResponseX<T>? = skipResultHandle(this)

    /** [catchException] called on the exception: `e.catchException()`. */
    @JvmName("catchExceptionOf")
    fun Throwable.catchException(): String = catchException(this)

    /**
     * 捕获异常
     */
    fun catchException(e: Throwable): String {
        // The checks run top to bottom and stop at the first match; for example, an
        // UnknownHostException returns getText(2), the no-network text in the current language.
        when {
            e is ParseException -> return getText(6) //未知错误
            e is JsonParseException -> return getText(6)  //未知错误
            e is ClassCastException -> return getText(6)  //未知错误
            e is UnknownHostException -> return getText(2)  //暂无网络
            e is ConnectException -> return getText(2)    //暂无网络
            e is SocketTimeoutException -> return getText(3) //网络有点慢，请稍后重试～
            e is HttpException -> return getText(2) //暂无网络
            e is ConnectTimeoutException -> return getText(3) //网络有点慢，请稍后重试～
            e is SSLHandshakeException -> return getText(4) //证书验证失败
            // Business failures show the exception's own message rather than a fixed text.
            e is BusinessCodeException -> return businessError(e)
            // The empty string tells showErrorToast to stay silent.
            e is CancellationException -> return ""
            else -> {
                // Any type not matched above falls back to entry 6.
                return getText(6)
            }
        }
    }

    private fun businessError(res: BusinessCodeException): String {
        // When the exception has no message, a fixed retry text in English or Chinese is used,
        // chosen by LanguageUtil.isEN().
        return res.message
            ?: if (LanguageUtil.isEN()) "Net error ，please try again" else "服务器开小差了,请稍后重试"
    }
}
