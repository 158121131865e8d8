/*
 * Queries promotion tags with the caller's parameter map. It then turns the loosely typed list
 * body into PromotionTag objects by serializing it back to JSON and parsing that with a type
 * token. It emits null when the code is not "0" (including a null response), when the body is
 * missing or not a list, or when any exception is raised.
 */
package com.alvito.maxstore.mod.category.adapter

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.google.gson.Gson
import java.lang.reflect.Type

internal class PromotionTagsFetcher(private val map: HashMap<String, Any?>) {

    suspend fun load(scope: LiveDataScope<ArrayList<PromotionTag>?>) {
        try {
            val body = SkuApi.serVice.queryGwTradePromotionTagsV2ForFindSku(map)

            if(!TextUtils.equals("0",body?.code)){
                scope.emit(null)
                return
            }
            val data = body?.body as? ArrayList<*>
            if(null==data){
                scope.emit(null)
                return
            }
            // Round-trip through JSON to get a typed PromotionTag list
            val temp = Gson().toJson(data)
            if (TextUtils.isEmpty(temp)) {
                scope.emit(null)
                return
            }
            val dataListType = PromotionTagListToken().type
            val goodsTags = Gson().fromJson<ArrayList<PromotionTag>>(temp, dataListType)
            // An empty list returns without emitting, so observers get no new value at all rather
            // than null or an empty list.
            if(goodsTags.isEmpty()){
                return
            }
            scope.emit(goodsTags)
        } catch (e: Exception) {
            scope.emit(null)
        }
    }
}
