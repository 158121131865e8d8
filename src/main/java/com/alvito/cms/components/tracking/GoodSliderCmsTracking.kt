/*
 * Writes goods-slider fields into a JSONObject, or into a map by way of a temporary JSONObject.
 * The channel, price and marketing-tag rules match FlashSaleCmsTracking.appendGoodsFields, with
 * these differences: the channel falls back to the numeric channel, the price has one more
 * fallback, and tags fall back to mktFrontType and are de-duplicated.
 */
package com.alvito.cms.components.tracking

import com.alvito.cms.components.model.GoodSliderGoodsElement
import org.json.JSONObject

object GoodSliderCmsTracking {

    /**
     * 商品滑块商品字段：渠道、价格（紫/红/黑价 > 0 优先，否则售价）、
     * 划线价（仅 dfPriceVo.underlinePrice > 0 时上报）、营销标签。
     */
    fun appendGoodSliderGoodsFields(jsonObject: JSONObject, item: GoodSliderGoodsElement) {
        item.channel?.let { jsonObject.put("df_goodsChannelId", it.toString()) }
        // A blank or missing channelPy falls back to the channel number as text.
        val goodsChannel = item.channelPy?.toString()?.takeIf { it.isNotBlank() }
            ?: item.channel?.toString()
        goodsChannel?.let { jsonObject.put("df_goodsChannel", it) }
        val promotionTag = item.promotionTag
        val dfPriceVo = promotionTag?.dfPriceVo
        val prPrice = dfPriceVo?.purplePrice?.takeIf { it > 0 }
            ?: dfPriceVo?.redPrice?.takeIf { it > 0 }
            ?: dfPriceVo?.blackPrice?.takeIf { it > 0 }
        // Fallback order is item price, then item promPrice, then the promotion tag's promPrice.
        val fallbackPrice = item.price ?: item.promPrice ?: promotionTag?.promPrice
        when {
            prPrice != null -> jsonObject.put("df_goodsPrice", prPrice)
            fallbackPrice != null -> jsonObject.put("df_goodsPrice", fallbackPrice)
        }
        val underlinePrice = dfPriceVo?.underlinePrice?.takeIf { it > 0 }
        underlinePrice?.let { jsonObject.put("df_originalPrice", it) }
        // Each tag gives its mktCode, or mktFrontType when the code is blank, and repeats are
        // removed. For example, A, A and (blank code, front type F) give "A,F".
        promotionTag?.tags
            ?.mapNotNull { it.mktCode?.takeIf { code -> code.isNotBlank() } ?: it.mktFrontType?.takeIf { ft -> ft.isNotBlank() } }
            ?.distinct()
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString(",")
            ?.let { jsonObject.put("df_marketTags", it) }
    }

    /**
     * Reuses the JSON field logic, then copies each non-null entry into the map, overwriting any
     * key the map already has.
     */
    fun appendGoodSliderGoodsToMap(map: MutableMap<String, in Any>, item: GoodSliderGoodsElement) {
        val o = JSONObject()
        appendGoodSliderGoodsFields(o, item)
        o.keys().forEach { key ->
            if (!o.isNull(key)) {
                map[key] = o.get(key)
            }
        }
    }
}
