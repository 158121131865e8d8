/*
 * Queries promotion tags for a list of goods, attaches each matching tag to its goods element and
 * emits the list. The response body is turned back into JSON and parsed as GoodsPromotionTag
 * entries. A code other than "0", a null body or an exception emits null, while an empty tag list
 * emits nothing.
 */
package com.alvito.maxstore.mod.mall.utils

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.GoodsElement
import com.alvito.cms.components.model.GoodsPromotionTag
import com.alvito.maxstore.mod.mall.api.MallApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 查询商品营销标签v2，匹配到商品后发送商品列表
 */
internal suspend fun LiveDataScope<ArrayList<GoodsElement>?>.queryGwTradePromotionTagsV2ForGoodsRequest(
    map: HashMap<String, Any?>,
    goodsElementList: ArrayList<GoodsElement>
) {
    try {
        val x = MallApi.serVice.queryGwTradePromotionTagsV2ForGoods(
            params = map
        )

        if (TextUtils.equals("0", x?.code)) {

            val body = x?.body ?: run {
                emit(null)
                return
            }

            // The untyped body is serialised and re-parsed so Gson can build typed tag objects
            // from it.
            val result = Gson().toJson(body)

            if (TextUtils.isEmpty(result)) {
                emit(null)
                return
            }

            val type =
                object : TypeToken<ArrayList<GoodsPromotionTag>>() {}.type

            val targetList: ArrayList<GoodsPromotionTag> = Gson().fromJson(result, type)
            val finalElementList = ArrayList<GoodsElement>()

            //标签列表为空时不发送数据
            if (targetList.isEmpty()) {
                // Nothing is emitted here, so observers get no update rather than null.
                return
            }

            //按类目id和商品id匹配营销标签
            for (goodsElement in goodsElementList) {
                // Each goods element is checked against every tag; if several tags share both ids,
                // the last one in the list wins.
                for (promotionTag in targetList) {
                    if (goodsElement.categoryId == promotionTag.categoryId) {
                        if (goodsElement.goodsId == promotionTag.goodsId) {
                            goodsElement.promotionTag = promotionTag
                        }
                    }
                }
            }

            // The elements were changed in place, so this new list holds the same objects as the
            // caller's list.
            finalElementList.addAll(goodsElementList)
            emit(
                finalElementList
            )

        } else {
            emit(null)
        }

    } catch (e: Exception) {
        emit(null)
    }
}
