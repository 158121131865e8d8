/*
 * Fetches flash-sale promotion tags through the mall service, in the same way as the SKU variant
 * but with the CMS tag model and a map that allows null values. A "0" code with a non-null body is
 * serialized to JSON and reparsed into a list of tags. Exceptions, other codes or a null body emit
 * null.
 */
package com.alvito.maxstore.mod.mall.utils

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.PromotionTag
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.mod.mall.api.MallApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

suspend fun LiveDataScope<ArrayList<PromotionTag>?>.queryGwTradePromotionTagsV2ForFlashSale(map: HashMap<String, Any?>) {
    try {
        val responseX: ResponseX<ArrayList<PromotionTag>>? = MallApi.serVice.queryGwTradePromotionTagsV2ForFlashSale(map)
        if (responseX != null && TextUtils.equals("0", responseX.code)) {
            if (responseX.body == null) emit(null) else {
                val bodyStr = Gson().toJson(responseX.body)
                if (TextUtils.isEmpty(bodyStr)) {
                    emit(null)
                } else {
                    val type: Type = object : TypeToken<ArrayList<PromotionTag?>?>() {}.type
                    val body = Gson().fromJson<ArrayList<PromotionTag>>(bodyStr, type)
                    // If the list parsed from bodyStr is empty, no value is emitted.
                    if (body.isNotEmpty()) emit(body)
                }
            }
        } else emit(null)
    } catch (e: Exception) {
        emit(null)
    }
}
