/*
 * Fetches promotion tags for a SKU lookup and emits them to the LiveData block. A response is used
 * only when its code is "0" and its body is non-null. That body is turned into JSON and parsed
 * back as a typed list. Any exception, any other code or a null body emits null.
 */
package com.alvito.maxstore.mod.mall.utils

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

suspend fun LiveDataScope<ArrayList<PromotionTag>?>.queryGwTradePromotionTagsV2ForFindSku(map: HashMap<String, Any>) {
    try {
        val responseX: ResponseX<ArrayList<PromotionTag>>? = SkuApi.serVice.queryGwTradePromotionTagsV2ForFindSku(map)
        if (responseX != null && TextUtils.equals("0", responseX.code)) {
            if (responseX.body == null) emit(null) else {
                val bodyStr = Gson().toJson(responseX.body)
                if (TextUtils.isEmpty(bodyStr)) {
                    emit(null)
                } else {
                    val type: Type = object : TypeToken<ArrayList<PromotionTag?>?>() {}.type
                    val body = Gson().fromJson<ArrayList<PromotionTag>>(bodyStr, type)
                    // An empty parsed list emits nothing at all, unlike the other failure paths.
                    if (body.isNotEmpty()) emit(body)
                }
            }
        } else emit(null)
    } catch (e: Exception) {
        emit(null)
    }
}
