/*
 * Posts the given JSON to the layout-content endpoint and emits the response data only when the
 * code is "200". Other codes, a null response, or an exception emit null.
 */
package com.alvito.maxstore.mod.mall.utils

import android.text.TextUtils

import androidx.lifecycle.LiveDataScope

import com.alvito.maxstore.mod.mall.api.MallApi
import com.google.gson.JsonObject

suspend fun LiveDataScope<Any?>.bffCmsGetLayoutContent(jsonObject: JsonObject) {
    try {
        val response = MallApi.serVice.bffBfdCmsGetLayoutContent(
            jsonObject
        )
        if (TextUtils.equals("200", response?.code)) {
            emit(response?.data)
        } else {
            emit(null)
        }
    } catch (e: Exception) {
        emit(null)
    }
}
