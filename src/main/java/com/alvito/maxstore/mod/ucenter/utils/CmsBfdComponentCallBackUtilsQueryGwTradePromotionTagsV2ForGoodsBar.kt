/*
 * Fetches promotion tags for a goods bar and attaches each one to its matching goods entry in the
 * passed bean, then emits that bean. A failing code, a missing body or an exception emits null
 * instead.
 */
package com.alvito.maxstore.mod.ucenter.utils

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.CmsComponentGoodsBarContentBean
import com.alvito.cms.components.model.GoodSliderPromotionTag
import com.alvito.maxstore.mod.ucenter.api.UCenterApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal suspend fun LiveDataScope<CmsComponentGoodsBarContentBean?>.queryGwTradePromotionTagsV2ForGoodsBar(
    skuParams: HashMap<String, Any?>,
    data: CmsComponentGoodsBarContentBean
) {
    try {
        // A shallow copy of the params is sent, not the caller's own map.
        val result = UCenterApi.get().queryGwTradePromotionTagsV2ForGoodsBar(HashMap(skuParams))
        if (!TextUtils.equals("0", result?.code)) {
            this.emit(null)
            return
        }
        if (result?.body == null) {
            this.emit(null)
            return
        }
        val json = Gson().toJson(result.body)
        if (TextUtils.isEmpty(json)) {
            this.emit(null)
            return
        }
        val typeToken = object : TypeToken<ArrayList<GoodSliderPromotionTag>>() {}.type
        val tags: ArrayList<GoodSliderPromotionTag> = Gson().fromJson<ArrayList<GoodSliderPromotionTag>>(json, typeToken)
        // With no tags, nothing is emitted and the goods are left untouched.
        if (tags.isEmpty()) {
            return
        }
        // Attach each matching promotion tag to its goods entry
        data.goods?.forEach { good ->
            tags.forEach { tag ->
                if (good.categoryId == tag.categoryId && good.goodsId == tag.goodsId) {
                    // A tag matches only when both categoryId and goodsId are equal; if several
                    // tags match, the last one in the list wins.
                    good.promotionTag = tag
                }
            }
        }
        // Emits the caller's own bean, changed in place, not a copy.
        this.emit(data)
    } catch (e: Exception) {
        this.emit(null)
    }
}
