package com.alvito.maxstore.mod.category.adapter

import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/*
 * The names and body types VirtualAggregationGoodsProvider calls on SkuApi, answered by the SkuApi
 * methods of the same endpoints (findGoodsSkus, promotion tags v2, getdefaultaddress).
 */

/** POST /gw/app/trade/goods/findGoodsSkus with the provider's JSON body. */
internal suspend fun SkuApi.appFindSkuListAndTags(body: JsonObject): ResponseX<ArrayList<FindSkuListAndTagsBean>> =
    cmsMaxBffApiPageGoodsFindSkuList(body.toBodyMap())

/** POST /gw/app/trade/promotion/tags/v2. */
internal suspend fun SkuApi.queryGwTradePromotionTagsV2(body: Map<String, Any?>): ResponseX<ArrayList<PromotionTag>> =
    queryGwTradePromotionTagsV2ForFindSku(body)

/** POST /df-gw/location/area/getdefaultaddress with the provider's JSON body. */
internal suspend fun SkuApi.positionExternalGetCityAddressInfo(body: JsonObject): ResponseX<GetNewCityAddressInfoBean> =
    positionExternalGetCityAddressInfo(body.toBodyMap())

/** The JSON body as the map SkuApi takes: primitives as their values, nested JSON kept as is. */
private fun JsonObject.toBodyMap(): Map<String, Any?> = entrySet().associate { (key, value) -> key to value.toBodyValue() }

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
