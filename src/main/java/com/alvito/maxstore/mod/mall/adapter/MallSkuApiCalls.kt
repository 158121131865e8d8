/*
 * Lets the mall and category goods cards call SkuApi by the names and argument shapes they use.
 * Each wrapper forwards to an existing SkuApi method of the same endpoint. The two JsonObject
 * variants first flatten the JSON body into a plain map through toBodyMap and toBodyValue. The
 * portal variant builds its map from typed arguments, renaming mallSpuId to spuId and keeping null
 * arguments as null values. All calls are suspend functions, so they must run inside a coroutine.
 */
package com.alvito.maxstore.mod.mall.adapter

import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/*
 * The names and body types the mall goods cards and the category goods cards
 * (VirtualAggregationGoodsProvider) call on SkuApi, answered by the SkuApi methods of the same
 * endpoints (findGoodsSkus, promotion tags v2, getdefaultaddress).
 */

/** POST /gw/app/trade/goods/findGoodsSkus with the category card's JSON body. */
internal suspend fun SkuApi.appFindSkuListAndTags(body: JsonObject): ResponseX<ArrayList<FindSkuListAndTagsBean>> =
    cmsMaxBffApiPageGoodsFindSkuList(body.toBodyMap())

/** POST /gw/app/trade/goods/findGoodsSkus: one page of the SKUs of goods [mallSpuId]. */
internal suspend fun SkuApi.portalGetGoodsFindSkuListAndTagsPortal(
    checkLogin: Boolean,
    pageNo: Int,
    pageSize: Int,
    categoryId: Long?,
    mallSpuId: Long?,
    spuPromotionTagIds: List<Long>?,
    goodsNum: Int?,
    priceSort: Int?
): ResponseX<ArrayList<FindSkuListAndTagsBean>> = cmsMaxBffApiPageGoodsFindSkuList(
    hashMapOf(
        "checkLogin" to checkLogin,
        "pageNo" to pageNo,
        "pageSize" to pageSize,
        "categoryId" to categoryId,
        "spuId" to mallSpuId,
        "spuPromotionTagIds" to spuPromotionTagIds,
        "goodsNum" to goodsNum,
        "priceSort" to priceSort
    )
)

/** POST /gw/app/trade/promotion/tags/v2. */
internal suspend fun SkuApi.queryGwTradePromotionTagsV2(body: Map<String, Any?>): ResponseX<ArrayList<PromotionTag>> =
    queryGwTradePromotionTagsV2ForFindSku(body)

/** POST /df-gw/location/area/getdefaultaddress with the card's JSON body. */
internal suspend fun SkuApi.positionExternalGetCityAddressInfo(body: JsonObject): ResponseX<GetNewCityAddressInfoBean> =
    positionExternalGetCityAddressInfo(body.toBodyMap())

/** The JSON body as the map SkuApi takes: primitives as their values, nested JSON kept as is. */
private fun JsonObject.toBodyMap(): Map<String, Any?> = entrySet().associate { (key, value) -> key to value.toBodyValue() }

/**
 * Converts one JSON value for the body map. JsonNull becomes null, and booleans, numbers and
 * strings become their Kotlin values. Arrays and objects are returned unchanged. Example:
 * {"n":2,"s":"x","a":[1]} maps n to 2, s to "x" and a to the JsonArray itself.
 */
private fun JsonElement.toBodyValue(): Any? = when {
    isJsonNull -> null
    isJsonPrimitive -> asJsonPrimitive.let { p ->
        when {
            p.isBoolean -> p.asBoolean
            p.isNumber -> p.asNumber
            else -> p.asString
        }
    }
    else -> this
}
