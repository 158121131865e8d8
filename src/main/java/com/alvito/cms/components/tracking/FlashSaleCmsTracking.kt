/*
 * Builds flash-sale goods exposure payloads and holds the goods-type label and goods field logic
 * that the other tracking objects reuse. buildGoodsExposurePayload writes the floor, market and
 * position keys, then calls appendGoodsFields for channel, price and marketing tags.
 * exposurePayloadToMap turns a finished payload into a mutable map and drops null entries.
 */
package com.alvito.cms.components.tracking

import com.alvito.cms.components.model.CmsGoodsList
import com.alvito.cms.components.model.MarketListAndGoods
import org.json.JSONObject

object FlashSaleCmsTracking {

    /**
     * Only 0 and 13 get their own labels; any other value, null included, falls to "电子券".
     */
    fun goodsTypeLabel(goodsType: Int?): String = when (goodsType) {
        0 -> "实体"
        13 -> "亲子"
        else -> "电子券"
    }

    /**
     * 限时抢购楼层内单条商品曝光。
     * df_contentTitle：marketListAndGoods.id；df_contentSubtitle：marketListAndGoods.name。
     */
    fun buildGoodsExposurePayload(
        floorNum: String?,
        marketListAndGoods: MarketListAndGoods,
        item: CmsGoodsList,
        listPosition: Int
    ): JSONObject {
        return JSONObject().apply {
            put("df_modulename", "限时抢购")
            put("df_elementname", "商品")
            floorNum?.let { put("df_floorNum", it) }
            // listPosition is zero-based, so the first item reports 1.
            put("df_HPbanenrNum", listPosition + 1)
            put("df_contentTitle", marketListAndGoods.id)
            put("df_contentSubtitle", marketListAndGoods.name)
            item.mallSpuId?.let { put("df_spu_code", it.toString()) }
            item.name?.let { put("df_goodsname", it) }
            put("df_snapuptime", marketListAndGoods.startTime)
            // Only the status string "6" counts as in progress; any other value, null included,
            // reports not started.
            put("df_status", if (marketListAndGoods.status == "6") "疯抢中" else "未开始")
            put("df_goodsType", goodsTypeLabel(item.goodsType))
            appendGoodsFields(this, item)
        }
    }

    /**
     * Keys whose value is JSONObject.NULL are skipped, so the map holds only real values. Nested
     * JSON values are copied as they are.
     */
    fun exposurePayloadToMap(o: JSONObject): MutableMap<String, Any> {
        val m = mutableMapOf<String, Any>()
        val it = o.keys()
        while (it.hasNext()) {
            val k = it.next()
            if (!o.isNull(k)) {
                m[k] = o.get(k)
            }
        }
        return m
    }

    fun appendGoodsFields(jsonObject: JSONObject, item: CmsGoodsList) {
        item.goodsId?.let { jsonObject.put("df_goodsid", it.toString()) }
        if (!item.skuCode.isNullOrBlank()) {
            jsonObject.put("df_sku_code", item.skuCode)
        }
        item.channel?.let { jsonObject.put("df_goodsChannelId", it.toString()) }
        // channelName wins over channelPy; if both are blank, no channel name is written.
        val goodsChannelName = when {
            !item.channelName.isNullOrBlank() -> item.channelName
            !item.channelPy.isNullOrBlank() -> item.channelPy
            else -> null
        }
        goodsChannelName?.let { jsonObject.put("df_goodsChannel", it) }

        val promotionTag = item.promotionTag
        val dfPriceVo = promotionTag?.dfPriceVo
        // Takes the first positive price in the order purple, red, black. For example, purple 0
        // and red 19.9 give 19.9.
        val finalPrice = dfPriceVo?.purplePrice?.takeIf { it > 0 }
            ?: dfPriceVo?.redPrice?.takeIf { it > 0 }
            ?: dfPriceVo?.blackPrice?.takeIf { it > 0 }

        // The fallback is not checked for a positive value, so a 0 price is still reported.
        val fallbackPrice = item.price ?: item.promPrice
        when {
            finalPrice != null -> jsonObject.put("df_goodsPrice", finalPrice)
            fallbackPrice != null -> jsonObject.put("df_goodsPrice", fallbackPrice)
        }

        val underlinePrice = dfPriceVo?.underlinePrice?.takeIf { it > 0 }
        underlinePrice?.let { jsonObject.put("df_originalPrice", it) }

        // Blank codes are dropped and duplicates are kept. For example, codes A, A and blank give
        // "A,A", and an all-blank list writes no key.
        val marketTags = promotionTag?.tags
            ?.mapNotNull { it.mktCode?.takeIf { code -> code.isNotBlank() } }
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString(",")
        marketTags?.let { jsonObject.put("df_marketTags", it) }
    }
}
