/*
 * Fetches layout content for a seascape floor inside a liveData builder. It emits the response
 * data only when the code is "200", and null otherwise.
 */
package com.alvito.maxstore.mod.mall.utils

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfig
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.mod.mall.api.MallApi
import com.google.gson.JsonObject

internal suspend fun LiveDataScope<CmsComponentSeascapeFloorConfig?>.bffCmsGetLayoutContentRequest(params: JsonObject) {
    try {
        val responseX = MallApi.serVice.maxBffCmsGetLayoutContentForSeascapeFloor(params)
        if (TextUtils.equals("200", responseX?.code)) {
            emit(responseX?.data)
        } else {
            emit(null)
        }
    } catch (e: Exception) {
        // A thrown request also emits null, so each call emits exactly one value and observers
        // never see the exception.
        emit(null)
    }

}
