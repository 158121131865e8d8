/*
 * Declares the Retrofit service for SKU lists with tags, promotion tags, the default address and
 * adding to cart, each a suspend POST whose result comes wrapped in ResponseX. The companion reads
 * UnityShopProvider.isGray() on every access and builds the service from buildCrop() or build().
 */
package com.alvito.maxstore.lib.sku.api

import com.alvito.maxstore.lib.nethard.factory.RetrofitFactory
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.bean.FindSkuListAndTagsBean
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.sku.bean.PromotionTag
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Map bodies are sent as the JSON request body; JvmSuppressWildcards keeps the Java type
 * Map<String, Object> so Retrofit's converter can resolve it.
 */
interface SkuApi {

    companion object {
        /** The same service as getSerVice(), for callers that read it as a property. */
        @get:JvmName("serVice")
        val serVice: SkuApi get() = getSerVice()

        /**
         * Because the gray flag is checked per call, a change takes effect on the next access.
         */
        fun getSerVice(): SkuApi {
            return if (UnityShopProvider.isGray()) {
                // 灰度环境
                RetrofitFactory.buildCrop().create(SkuApi::class.java)
            } else {
                RetrofitFactory.build().create(SkuApi::class.java)
            }
        }
    }

    /**
     * 获取sku列表及商品列表标签
     */
    @POST("/gw/app/trade/goods/findGoodsSkus")
    suspend fun cmsMaxBffApiPageGoodsFindSkuList(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ResponseX<ArrayList<FindSkuListAndTagsBean>>

    /**
     * 查询商品活动标签
     */
    @POST("/gw/app/trade/promotion/tags/v2")
    suspend fun queryGwTradePromotionTagsV2ForFindSku(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ResponseX<ArrayList<PromotionTag>>

    /**
     * 查询商品的默认地址
     */
    @POST("/df-gw/location/area/getdefaultaddress")
    suspend fun positionExternalGetCityAddressInfo(
        @Body body: Map<String, @JvmSuppressWildcards Any?> = HashMap()
    ): ResponseX<GetNewCityAddressInfoBean>

    /**
     * 添加商品至购物车
     */
    @POST("/gw/app/bff/app/cart/add")
    suspend fun newCartContractAddCartItem(
        @Body body: JsonObject
    ): ResponseX<Any>
}
