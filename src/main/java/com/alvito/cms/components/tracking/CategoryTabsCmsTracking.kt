/*
 * Fills org.json tracking payloads for tab-label floors: tab titles, goods rows and health-food
 * store rows, each adding keys to a caller-owned JSONObject. The goods methods share appendSpuCode
 * and appendFuPinPin and borrow the goods-type label and extra fields from FlashSaleCmsTracking
 * and SeascapeFloorCmsTracking. buildHealthFoodStoreListTrackingPayload is the only builder that
 * creates its own object; the rest mutate what they are given, so a later put overwrites an
 * earlier one with the same key.
 */
package com.alvito.cms.components.tracking

import android.text.TextUtils
import com.alvito.cms.components.model.GoodsElement
import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONObject

object CategoryTabsCmsTracking {

    /**
     * Writes the same title under both content keys and writes nothing when the title is null. The
     * click variant differs only in put order.
     */
    fun putTabTitleForExposure(jsonObject: JSONObject, tabTitle: String?) {
        tabTitle?.let {
            jsonObject.put("df_contentTitle", it)
            jsonObject.put("df_content", it)
        }
    }

    fun putTabTitleForClick(jsonObject: JSONObject, tabTitle: String?) {
        tabTitle?.let {
            jsonObject.put("df_content", it)
            jsonObject.put("df_contentTitle", it)
        }
    }

    fun appendSpuCode(jsonObject: JSONObject, item: GoodsElement) {
        // goodsType 非 13：df_spu_code = mallSpuId（为空用 id）；goodsType 为 13：df_spu_code = goodsId
        if (item.goodsType != 13) {
            // A goodsType of null also takes this branch. When both ids are null, put receives
            // null, which Android's org.json treats as removing df_spu_code.
            jsonObject.put(
                "df_spu_code",
                (item.mallSpuId?.toString() ?: item.id?.toString())
            )
        } else {
            // A null goodsId writes nothing here, so any df_spu_code already in the object is
            // kept.
            item.goodsId?.let {
                jsonObject.put("df_spu_code", it.toString())
            }
        }
    }

    /**
     * Sets the same keys as appendTabGoodsClickFull, in a different order.
     */
    fun appendTabGoodsExposureGoodsFields(jsonObject: JSONObject, item: GoodsElement) {
        item.goodsId?.let { jsonObject.put("df_goodsid", it) }
        jsonObject.put("df_goodsType", FlashSaleCmsTracking.goodsTypeLabel(item.goodsType))
        appendSpuCode(jsonObject, item)
        item.name?.let { jsonObject.put("df_goodsname", it) }
        SeascapeFloorCmsTracking.appendGoodsElementFields(jsonObject, item)
        appendFuPinPin(jsonObject, item)
    }

    fun appendTabGoodsClickFull(jsonObject: JSONObject, item: GoodsElement) {
        appendSpuCode(jsonObject, item)
        jsonObject.put("df_goodsType", FlashSaleCmsTracking.goodsTypeLabel(item.goodsType))
        item.name?.let { jsonObject.put("df_goodsname", it) }
        item.goodsId?.let { jsonObject.put("df_goodsid", it) }
        SeascapeFloorCmsTracking.appendGoodsElementFields(jsonObject, item)
        appendFuPinPin(jsonObject, item)
    }

    /**
     * Unlike the full click, this omits df_goodsType and the SeascapeFloorCmsTracking fields.
     */
    fun appendTabGoodsClickAddCart(jsonObject: JSONObject, item: GoodsElement) {
        appendSpuCode(jsonObject, item)
        item.name?.let { jsonObject.put("df_goodsname", it) }
        item.goodsId?.let { jsonObject.put("df_goodsid", it) }
        appendFuPinPin(jsonObject, item)
    }

    /**
     * Adds cash and beans only when groupItem is "Y", groupItemClassStyle is "1" or "2", and both
     * prices are non-null. Any other case leaves the object unchanged.
     */
    private fun appendFuPinPin(jsonObject: JSONObject, item: GoodsElement) {
        if (!TextUtils.equals("Y", item.promotionTag?.groupItem)) {
            return
        }
        if (!TextUtils.equals("1", item.promotionTag?.groupItemClassStyle) &&
            !TextUtils.equals("2", item.promotionTag?.groupItemClassStyle)
        ) {
            return
        }
        if (item.promotionTag?.groupItemPrice == null || item.promotionTag?.groupItemPriceLimit == null) {
            return
        }
        // Cash is price minus limit, rounded HALF_UP to two places and then trimmed. For example,
        // a difference string "2.345" becomes "2.35", and "2.5" becomes "2.50" and then "2.5".
        val cashDecimal = BigDecimal(
            (item.promotionTag!!.groupItemPrice!! - item.promotionTag!!.groupItemPriceLimit!!).toString()
        )
        jsonObject.put(
            "df_cash",
            formatDecimalString(cashDecimal.setScale(2, RoundingMode.HALF_UP).toString())
        )
        // Beans is the limit with trailing zeros removed. For example, a limit whose string form
        // is "10.0" is sent as "10".
        jsonObject.put(
            "df_beans",
            formatDecimalString(BigDecimal(item.promotionTag!!.groupItemPriceLimit.toString()).toString())
        )
    }

    /**
     * toPlainString keeps trimmed values out of exponent form, so "100.00" gives "100", not
     * "1E+2". Empty or unparseable input is returned unchanged.
     */
    private fun formatDecimalString(s: String): String {
        if (s.isEmpty()) {
            return s
        }
        return try {
            BigDecimal(s).stripTrailingZeros().toPlainString()
        } catch (e: Exception) {
            s
        }
    }

    /**
     * Prefers merchantId, then id, and falls back to an empty string.
     */
    fun healthFoodStoreListStoreId(item: GoodsElement): String {
        item.merchantId?.toString()?.let { return it }
        item.id?.toString()?.let { return it }
        return ""
    }

    fun appendHealthFoodStoreListItemFields(jsonObject: JSONObject, item: GoodsElement) {
        jsonObject.put("df_content", healthFoodStoreListStoreId(item))
        item.name?.let { jsonObject.put("df_contentTitle", it) }
        jsonObject.put("df_goodsbrand_var", item.brand?.name ?: "")
        // Advertising rows report linkUrl and store rows report storeDetailUrl. A missing URL
        // becomes an empty string, so the key is always present.
        val jumpAddress = if (item.adv) {
            item.linkUrl ?: ""
        } else {
            item.storeDetailUrl ?: ""
        }
        jsonObject.put("df_JumpAddress", jumpAddress)
        // The type label is fixed here, whatever item.goodsType holds.
        jsonObject.put("df_goodsType", "随心兑")
    }

    /**
     * The caller must pass the index already one-based. pageName and pageType are put even when
     * null, while df_Page, df_floorNum and df_traceid are added only when non-null.
     */
    fun buildHealthFoodStoreListTrackingPayload(
        item: GoodsElement,
        listIndexOneBased: Int,
        floorNum: String?,
        pageName: String?,
        pageType: String?,
        traceId: String?,
    ): JSONObject {
        val payload = JSONObject()
        payload.put("df_pagename", pageName)
        payload.put("df_pageType", pageType)
        payload.put("df_modulename", CmsTrackingNames.MODULE_TAB_LABEL)
        payload.put("df_elementname", CmsTrackingNames.ELEMENT_STORE_LIST)
        payload.put("df_HPbanenrNum", listIndexOneBased)
        floorNum?.let { payload.put("df_floorNum", it) }
        pageName?.let { payload.put("df_Page", it) }
        appendHealthFoodStoreListItemFields(payload, item)
        traceId?.let { payload.put("df_traceid", it) }
        return payload
    }
}
