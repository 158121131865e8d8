/*
 * Queries promotion tags for the find-sku request map and emits them as a list of PromotionTag. If
 * the code is not "0", the body is null, or its JSON form is empty, the function emits null and
 * returns, and it does the same on any exception.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.google.gson.Gson
import java.lang.reflect.Type

private suspend inline fun LiveDataScope<ArrayList<PromotionTag>?>.queryGwTradePromotionTagsV2ForFindSku(
    map: HashMap<String, Any>
) {
    try {
        val requestBody = SkuApi.serVice.queryGwTradePromotionTagsV2ForFindSku(map)
        if (!TextUtils.equals("0", requestBody?.code)) {
            emit(null)
            return
        }
        if (requestBody?.body == null) {
            emit(null)
            return
        }
        // Round-trip through JSON to get a typed list of tags
        val json = Gson().toJson(requestBody.body)
        if (TextUtils.isEmpty(json)) {
            emit(null)
            return
        }
        val listToken: Type = PromotionTagListToken().type
        val list: ArrayList<PromotionTag> = Gson().fromJson(json, listToken)
        // An empty list emits nothing, so the LiveData keeps its current value instead of being
        // set to null.
        if (!list.isNullOrEmpty()) {
            emit(list)
        }
    } catch (e: Exception) {
        emit(null)
    }
}
