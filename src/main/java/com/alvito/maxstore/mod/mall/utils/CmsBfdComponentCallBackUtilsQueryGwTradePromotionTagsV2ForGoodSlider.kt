/*
 * Fetches promotion tags for the goods of a good-slider bean, copies each matching tag onto its
 * goods entry and emits the updated bean into the LiveData scope. A non-zero code, a missing body,
 * empty JSON or any thrown exception emits null instead.
 */
package com.alvito.maxstore.mod.mall.utils

import android.text.TextUtils

import androidx.lifecycle.LiveDataScope

import com.alvito.cms.components.model.CmsComponentGoodSliderContentBean
import com.alvito.cms.components.model.GoodSliderPromotionTag
import com.alvito.maxstore.mod.mall.api.MallApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap

private suspend fun LiveDataScope<CmsComponentGoodSliderContentBean?>.queryGwTradePromotionTagsV2ForGoodSlider(
    map: HashMap<String, Any>,
    bean: CmsComponentGoodSliderContentBean
) {
    try {
        val result = MallApi.serVice.queryGwTradePromotionTagsV2ForGoodsSlider(map)
        // A null result also fails here, because its code is then null and never equals "0".
        if (!TextUtils.equals("0", result?.code)) {
            emit(null)
            return
        }
        if (result?.body == null) {
            emit(null)
            return
        }
        // The body is serialised back to JSON and parsed with an explicit list type so that it
        // becomes typed GoodSliderPromotionTag objects.
        val json = Gson().toJson(result.body)
        if (TextUtils.isEmpty(json)) {
            emit(null)
            return
        }
        val type: Type = object : TypeToken<ArrayList<GoodSliderPromotionTag?>?>() {}.type
        //注意强转时，type一定要与TypeToken<入参>的入参一致，否则会出错
        val list: ArrayList<GoodSliderPromotionTag> = Gson().fromJson(json, type)
        // An empty tag list returns without emitting anything.
        if (list.isEmpty()) return
        // Every goods entry is checked against every tag, and both categoryId and goodsId must be
        // equal. If two tags match, the later one in the list wins.
        bean.pageResult?.list?.forEachIndexed { index, element ->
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
