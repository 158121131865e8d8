/*
 * Adds analytics fields to a JSONObject that the caller supplies: one method covers a goods item
 * and the other covers an image banner config. A key is written only when its source value is
 * present, and for some fields also non-blank or positive. Missing data leaves the key out rather
 * than writing null. Both methods only add keys, so they can be called after other fields are
 * already in the object.
 */
package com.alvito.cms.components.tracking

import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfigData
import com.alvito.cms.components.model.GoodsElement
import org.json.JSONObject

internal object SeascapeFloorCmsTracking {

    fun appendGoodsElementFields(
        jsonObject: JSONObject,
        item: GoodsElement,
    ) {
        val skuCode = item.skuCode
        if (!skuCode.isNullOrBlank()) {
            jsonObject.put("df_sku_code", skuCode)
        }
        item.channel?.let {
            jsonObject.put("df_goodsChannelId", it.toString())
        }
        // A non-blank channelName wins. Otherwise a non-blank channelPy string is used. If neither
        // is usable, no df_goodsChannel key is written.
        val goodsChannel = item.channelName.takeIf { !it.isNullOrBlank() }
            ?: item.channelPy?.toString()?.takeIf { it.isNotBlank() }
        if (goodsChannel != null) {
            jsonObject.put("df_goodsChannel", goodsChannel)
        }
        val promotionTag = item.promotionTag
        val dfPriceVo = promotionTag?.dfPriceVo
        // Takes the first positive price in the order purple, red, black; for example purple 0.0
        // and red 12.5 give 12.5.
        val goodsPrice = dfPriceVo?.let {
            it.purplePrice?.takeIf { price -> price > 0.0 }
                ?: it.redPrice?.takeIf { price -> price > 0.0 }
                ?: it.blackPrice?.takeIf { price -> price > 0.0 }
        }
        val baseGoodsPrice = item.price ?: item.promPrice
        // A positive promotion price wins. Otherwise price is used, then promPrice, and these are
        // written even when they are zero.
        when {
            goodsPrice != null -> jsonObject.put("df_goodsPrice", goodsPrice)
            baseGoodsPrice != null -> jsonObject.put("df_goodsPrice", baseGoodsPrice)
        }
        promotionTag?.dfPriceVo?.underlinePrice?.takeIf { it > 0.0 }?.let {
            jsonObject.put("df_originalPrice", it)
        }
        // Keeps the non-empty mktCode values and joins them with commas, so "A", "" and "B" give
        // "A,B". Nothing is written when no code remains.
        promotionTag?.tags
            ?.mapNotNull { it.mktCode }
            ?.filter { code -> code.isNotEmpty() }
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                val marketTags = it.joinToString(separator = ",")
                jsonObject.put("df_marketTags", marketTags)
            }
    }

    fun appendImageBannerFields(
        jsonObject: JSONObject,
        data: CmsComponentSeascapeFloorConfigData,
    ) {
        val skuCode = data.skuCode
        if (!skuCode.isNullOrBlank()) {
            jsonObject.put("df_sku_code", skuCode)
        }
        // The channel fields are written only for link type 3.
        if (data.linkType == 3) {
             data.goodsChannel?.let {
                 jsonObject.put("df_goodsChannel", it)
            }
            data.goodsChannelId?.let {
                jsonObject.put("df_goodsChannelId", it)
            }
        }
    }
}
