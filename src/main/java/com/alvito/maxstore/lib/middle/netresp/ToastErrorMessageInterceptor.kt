/*
 * Shows the server's error text as a toast for any response whose code is not one of four accepted
 * codes, and reports that response as handled. Accepted codes return false and show nothing.
 */
package com.alvito.maxstore.lib.middle.netresp

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.alvito.maxstore.lib.nethard.respfilter.BusinessErrorInterceptor
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.widget.ToastUtil

/**
 * @classdesc 返回失败吐司提示
 */
class ToastErrorMessageInterceptor<T> : BusinessErrorInterceptor<T> {
    override fun filter(response: ResponseX<T>?): Boolean {
        // Codes 0, 200, BFF000000 and DSG000000 return false with no toast. A null response has a
        // null code, matches none of them and falls through to the toast path.
        if (TextUtils.equals("0", response?.code)) {
            return false
        }
        if (TextUtils.equals("200", response?.code)) {
            return false
        }

        if(TextUtils.equals("BFF000000", response?.code)){
            return false
        }
        if(TextUtils.equals("DSG000000", response?.code)){
            return false
        }
        // Takes the first non-empty field in the order errMsg, message, msg. msg is used as is, so
        // it can still be null or empty.
        val errMsg = when {
            response?.errMsg.isNullOrEmpty().not() -> {
                response?.errMsg
            }
            response?.message.isNullOrEmpty().not() -> {
                response?.message
            }
            else -> {
                response?.msg
            }
        }

        ActivityUtils.getTopActivity()?.let { topActivity ->
            if (errMsg.isNullOrEmpty().not()) {
                topActivity.runOnUiThread {
                    ToastUtil.show(topActivity, errMsg)
                }
            }
        }
        // True is returned even when the chosen text was empty and no toast appeared.
        return true
    }

}
