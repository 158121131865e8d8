/*
 * Queries promotion tags and attaches them to the goods in a slider component's operationGoods,
 * then emits that same component object. The body is re-parsed through Gson with the token class
 * into GoodsSliderPromotionTag entries. A code other than "0", a null body or an exception emits
 * null, while an empty tag list emits nothing.
 */
package com.alvito.maxstore.mod.mall.utils

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import com.alvito.cms.components.model.CmsComponentGoodsSlider2ContentBean
import com.alvito.cms.components.model.GoodsSliderPromotionTag
import com.alvito.maxstore.mod.mall.api.MallApi
import com.google.gson.Gson

/**
 * 查询商品营销标签v2，匹配到运营商品后发送组件数据
 */
internal suspend fun LiveDataScope<CmsComponentGoodsSlider2ContentBean?>.queryGwTradePromotionTagsV2ForGoodsSlider2(
    map: HashMap<String, Any?>,
    cmsComponentGoodsSlider2ContentBean: CmsComponentGoodsSlider2ContentBean
) {
    try {
        val x = MallApi.serVice.queryGwTradePromotionTagsV2ForGoodsSlider2(
            params = map
        )

        if (TextUtils.equals("0", x?.code)) {

            val body = x?.body ?: run {
                emit(null)
                return
            }

            val result = Gson().toJson(body)

            if (TextUtils.isEmpty(result)) {
                emit(null)
                return
            }

            // The named TypeToken subclass keeps the list's element type at runtime for Gson.
            val type = GwTradePromotionTagsForGoodsSlider2Token().type

            val targetList: ArrayList<GoodsSliderPromotionTag> = Gson().fromJson(result, type)

            //标签列表为空时不发送数据
            if (targetList.isEmpty()) {
                return
            }

            //按类目id和商品id匹配营销标签
            cmsComponentGoodsSlider2ContentBean.operationGoods?.forEach { operationGoods ->
                targetList.forEach { promotionTag ->
                    if (operationGoods.goods?.categoryId == promotionTag.categoryId) {
                        // An entry with null goods compares null ids, so it can match a tag with
                        // null ids, but the assignment then does nothing.
                        if (operationGoods.goods?.goodsId == promotionTag.goodsId) {
                            operationGoods.goods?.promotionTag = promotionTag
                        }
                    }
                }
            }

            // The caller's bean is changed and emitted itself, not a copy.
            emit(
                cmsComponentGoodsSlider2ContentBean
            )

        } else {
            emit(null)
        }

    } catch (e: Exception) {
        emit(null)
    }
}
