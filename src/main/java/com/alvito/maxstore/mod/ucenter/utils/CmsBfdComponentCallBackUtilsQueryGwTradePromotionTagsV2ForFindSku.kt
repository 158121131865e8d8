/*
 * Fetches promotion tags for the given SKU params, checks the response, and emits the body as a
 * typed PromotionTag list. Every failure path emits null.
 */
package com.alvito.maxstore.mod.ucenter.utils

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal suspend fun LiveDataScope<java.util.ArrayList<PromotionTag>?>.queryGwTradePromotionTagsV2ForFindSku(skuParams: HashMap<String, Any?>) {
    try {
        val result = SkuApi.getSerVice().queryGwTradePromotionTagsV2ForFindSku(skuParams)
        // Only code "0" counts as success; any other code, or a null result, emits null.
        if (!TextUtils.equals("0", result?.code)) {
            this.emit(null)
            return
        }
        if (result?.body == null) {
            this.emit(null)
            return
        }
        // Serialising the body back to JSON lets Gson rebuild it as the typed list below.
        val json = Gson().toJson(result.body)
        if (TextUtils.isEmpty(json)) {
            this.emit(null)
            return
        }
        val typeToken = object : TypeToken<ArrayList<PromotionTag>>() {}.type
        val tags: ArrayList<PromotionTag> = Gson().fromJson<ArrayList<PromotionTag>>(json, typeToken)
        // An empty list returns without emitting anything, unlike the error paths, which emit
        // null.
        if (tags.isEmpty()) {
            return
        }
        this.emit(tags)
    } catch (e: Exception) {
        this.emit(null)
    }
}
