/*
 * Shows info toasts through Toasty but drops the same message if it repeats within TOAST_DURATION
 * milliseconds. The state lives in this object and persists across calls.
 */
package com.alvito.maxstore.lib.widget

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import com.growingio.android.sdk.autoburry.VdsAgent

import es.dmoral.toasty.Toasty

object ToastUtil {
    private const val TOAST_DURATION = 3000 // 限制重复Toast时的显示间隔
    private var curShowMsg: String? = null
    private var lastShowMsg: String? = null
    private var lastShowTime: Long = 0

    /**
     * 显示Toast 安基本规范 限制显示相同题目文字的Toast指定时间内不重复显示
     * @param msg Toast的显示内容
     */
    @JvmStatic
    fun show(context: Context?, msg: String?) {
        // A null context or a null or empty message shows nothing and leaves the state untouched.
        if (!TextUtils.isEmpty(msg) && context != null) {
            curShowMsg = msg.toString()
            val currentTimeMillis = System.currentTimeMillis() // 获取当前时间
            if (TextUtils.equals(curShowMsg, lastShowMsg)) {
                val timeInter = currentTimeMillis - lastShowTime
                // lastShowTime moves only when a toast is shown, so dropped repeats don't extend
                // the window: "A" at 0 ms shows, at 2000 ms is dropped, and at 3500 ms shows
                // again.
                if (timeInter > TOAST_DURATION) {
                    //超过固定时间 再次弹出
                    val textToast = Toasty.info(context, msg.toString(), R.color.col_999999, Toast.LENGTH_SHORT, false)
                    textToast.show()
                    VdsAgent.showToast(textToast)
                    lastShowTime = currentTimeMillis
                    lastShowMsg = curShowMsg
                }
            } else {
                // 内容不同直接弹出
                val textToast = Toasty.info(context, msg.toString(), R.color.col_999999, Toast.LENGTH_SHORT, false)
                // A different message shows at once and becomes the one that later calls compare
                // against.
                textToast.show()
                VdsAgent.showToast(textToast)
                lastShowTime = currentTimeMillis
                lastShowMsg = curShowMsg
            }
        }
    }
}
