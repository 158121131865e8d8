/*
 * Requests CMS layout content with the given JSON params and emits its data into the LiveData
 * builder, or null when the code isn't "200" or the call throws.
 */
package com.alvito.maxstore.mod.mall.utils

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.mod.mall.api.MallApi
import com.google.gson.JsonObject

suspend fun LiveDataScope<Any?>.emitBffCmsGetLayoutContentForGoodsBar(params: JsonObject) {
    try {
        val res = MallApi.serVice.bffBfdCmsGetLayoutContent(params)
        if (TextUtils.equals("200", res?.code)) {
            emit(res?.data)
        } else {
            emit(null)
        }
    } catch (err: Exception) {
        emit(null)
    }
}
