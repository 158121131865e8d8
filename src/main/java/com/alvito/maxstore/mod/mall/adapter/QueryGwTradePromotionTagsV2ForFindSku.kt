/*
 * Queries promotion tags for the findSku flow and turns the untyped response body into a list of
 * PromotionTag by serializing it to JSON and parsing it back with Gson. A code other than "0", a
 * null result or body, or any exception emits null.
 */
package com.alvito.maxstore.mod.mall.adapter

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 *
 * 优惠标签V2版 - 用于查询商品优惠标签 (findSku接口专用)
 *
 */
internal suspend fun LiveDataScope<ArrayList<PromotionTag?>?>.queryGwTradePromotionTagsV2ForFindSku(map : HashMap<String, Any?>){
    try {
        val result = SkuApi.serVice.queryGwTradePromotionTagsV2ForFindSku(map)
        if (!TextUtils.equals("0",result?.code)) {
            emit(null)
            return
        }

        val body = result?.body
        if(body == null){
            emit(null)
            return
        }

        val jsonMapListStr = Gson().toJson(body)
        if (TextUtils.isEmpty(jsonMapListStr)) {
            emit(null)
            return
        }

        val typeOf = object : TypeToken<ArrayList<PromotionTag?>?>() {}.type
        // A body that is not a JSON array makes fromJson throw, which the catch turns into null.
        val list: ArrayList<PromotionTag?> = Gson().fromJson(jsonMapListStr, typeOf)
        // An empty list returns without emitting anything, so observers keep their previous value.
        if (list.isEmpty()) {
            return
        }
        emit(list)

    } catch (e: Exception) {
        emit(null)
    }
}
