/*
 * Does the same tag lookup and merge for a goods-bar bean, matching tags onto its goods list.
 * Unlike the slider version, this one is internal and allows null map values.
 */
package com.alvito.maxstore.mod.mall.utils

import android.text.TextUtils

import androidx.lifecycle.LiveDataScope

import com.alvito.cms.components.model.CmsComponentGoodsBarContentBean
import com.alvito.cms.components.model.GoodSliderPromotionTag
import com.alvito.maxstore.mod.mall.api.MallApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap

internal suspend fun LiveDataScope<CmsComponentGoodsBarContentBean?>.queryGwTradePromotionTagsV2ForGoodsBar(
    map: HashMap<String, Any?>,
    bean: CmsComponentGoodsBarContentBean
) {
    try {
        val result = MallApi.serVice.queryGwTradePromotionTagsV2ForGoodsBar(map)
        // Only the code string "0" passes, so a null result emits null.
        if (!TextUtils.equals("0", result?.code)) {
            emit(null)
            return
        }
        if (result?.body == null) {
            emit(null)
            return
        }
        // The Gson round trip turns the untyped body into a typed tag list.
        val json = Gson().toJson(result.body)
        if (TextUtils.isEmpty(json)) {
            emit(null)
            return
        }
        val type: Type = object : TypeToken<ArrayList<GoodSliderPromotionTag?>?>() {}.type
        //注意强转时，type一定要与TypeToken<入参>的入参一致，否则会出错
        val list: ArrayList<GoodSliderPromotionTag> = Gson().fromJson(json, type)
        // An empty list ends the call without emitting null or the bean.
        if (list.isEmpty()) return
        // A pair matches only when categoryId and goodsId both agree. With duplicates, the last
        // matching tag is the one kept.
        bean.goods?.forEachIndexed { index, element ->
            list.forEachIndexed { i, e ->
                if (element.categoryId == e.categoryId && element.goodsId == e.goodsId) {
                    element.promotionTag = e
                }
            }
        }
        emit(bean)
    } catch (e: Exception) {
        emit(null)
    }
}
