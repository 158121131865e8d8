/*
 * Fetches goods-bar layout content through UCenterApi and emits just its payload to the calling
 * LiveData scope, or null on any failure.
 */
package com.alvito.maxstore.mod.ucenter.utils

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.mod.ucenter.api.UCenterApi
import com.google.gson.JsonObject

//查询商品栏组件布局内容
suspend fun LiveDataScope<Any?>.bffCmsGetLayoutContentForGoodsBar(params: JsonObject) {
    try {
            val data = UCenterApi.get().bffBfdCmsGetLayoutContent(params)
            // Only the exact code "200" counts as success; a null response has a null code and so
            // emits null.
            if (TextUtils.equals("200", data?.code)) {
                emit(data?.data)
            } else {
                emit(null)
            }
        } catch (e: Exception) {
        emit(null)
    }
}
