/*
 * Fetches CMS layout content and emits its data, or null on any other code or any thrown error.
 */
package com.alvito.maxstore.mod.mall.utils

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.mod.mall.api.MallApi
import com.google.gson.JsonObject

suspend fun LiveDataScope<Any?>.requestBffCmsGetLayoutContent(params: JsonObject) {
    try {
        val x = MallApi.serVice.bffBfdCmsGetLayoutContent(params)

        // TextUtils.equals returns false for a null response or code, so those emit null.
        if (TextUtils.equals("200", x?.code)) {
            emit(x?.data)
        } else {
            emit(null)
        }
    } catch (e: Throwable) {
        emit(null)
    }
}
