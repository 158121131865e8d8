/*
 * Requests seascape-floor layout content with the given JSON params and emits the typed floor
 * config to the LiveData builder, or null on failure.
 */
package com.alvito.maxstore.mod.mall.utils

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfig
import com.alvito.maxstore.mod.mall.api.MallApi
import com.google.gson.JsonObject

suspend fun LiveDataScope<CmsComponentSeascapeFloorConfig?>.emitBffCmsGetLayoutContentRequest(params: JsonObject) {
    try {
        val res = MallApi.serVice.maxBffBfdCmsGetLayoutContentForSeascapeFloor(params)
        // A null response makes res?.code null, which never equals "200", so that case also falls
        // through to emit(null).
        if (TextUtils.equals("200", res?.code)) {
            emit(res?.data)
        } else {
            emit(null)
        }
    } catch (err: Exception) {
        emit(null)
    }
}
