/*
 * Declares the category module's HTTP endpoints as Retrofit suspend functions. The companion's
 * get() chooses which Retrofit instance builds the implementation. Requests send a HashMap or a
 * Gson JsonObject as the POST body, or no body for the GET cart count. Most calls wrap their
 * payload in ResponseX, but the notice endpoint returns its bean unwrapped.
 */
package com.alvito.maxstore.mod.category.api

import com.alvito.cms.components.model.GoodsPromotionTag
import com.alvito.maxstore.lib.nethard.factory.RetrofitFactory
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.mod.category.bean.CategoryResult
import com.alvito.maxstore.mod.category.bean.CategoryTopOperatingBean
import com.alvito.maxstore.mod.category.bean.SearchWordListBean
import com.alvito.maxstore.mod.category.bean.ShoppingGuideApiCategoryListBean
import com.alvito.maxstore.mod.category.bean.ShoppingGuideGoodsListByCategoryBean
import com.alvito.maxstore.mod.category.bean.ShoppingGuideNotifyBean
import com.alvito.maxstore.mod.category.bean.UniteCategoryResultBean
import com.google.gson.JsonObject

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CategoryApi {

    companion object {
        /**
         * Calls UnityShopProvider.isGray() on every invocation instead of caching it: true builds
         * through getCrop(), false through getOrigin().
         */
        fun get() = if (UnityShopProvider.isGray()) {
            getCrop()
        } else {
            getOrigin()
        }

        fun getOrigin(): CategoryApi = RetrofitFactory.build().create(
            CategoryApi::class.java)
        /**
         * Same as getOrigin() but built from RetrofitFactory.buildCrop(); calling either directly
         * skips the gray check.
         */
        fun getCrop(): CategoryApi = RetrofitFactory.buildCrop().create(
            CategoryApi::class.java)
    }

    @POST("/df-gw/shopping-guide/api/category/list")
    suspend fun getShoppingGuideCategoryList(@Body map: @JvmSuppressWildcards HashMap<String, Any?>): ResponseX<ShoppingGuideApiCategoryListBean>

    /** 获取购物车商品数量 */
   @GET("cms/front/shop/app/cart/count")
   suspend fun getCartCount(): ResponseX<Int>

    /**
     * The body map's keys are chosen by the caller; this interface fixes only the path and the
     * response type.
     */
    @POST("/df-gw/shopping-guide/api/goods/list-by-category")
    suspend fun getShoppingGuideGoodsListByCategory(@Body map: @JvmSuppressWildcards HashMap<String, Any?>): ResponseX<ShoppingGuideGoodsListByCategoryBean>

    /**
     * The response is deserialized straight into ShoppingGuideNotifyBean, with no ResponseX
     * wrapper, unlike the neighbouring calls.
     */
    @POST("/gw/app/notice/noticeContent")
    suspend fun getShoppingGuideNotify(@Body map: @JvmSuppressWildcards HashMap<String, Any?>): ShoppingGuideNotifyBean

    /**
     * The JsonObject is sent as the body exactly as the caller built it.
     */
    @POST("/gw/app/categoryGoods/tile-placeholders")
    suspend fun getTilePlaceholders(@Body request: JsonObject): ResponseX<CategoryTopOperatingBean>
    /** 根据分类 id 请求查询当前分类及子分类商品 */
    @POST("/gw/app/categoryGoods/getCategoryGoodsList")
    suspend fun getCategoryGoodsList(@Body request: JsonObject):ResponseX<CategoryResult?>

    @POST("/gw/app/categoryGoods/getCategoryGoodsListTongyi")
    suspend fun getCategoryGoodsListUnite(@Body request: JsonObject):ResponseX<ArrayList<UniteCategoryResultBean>>

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's path, while the
     * slash-prefixed paths resolve from the host root.
     */
    @POST("gw/app/word/list")
    suspend fun getSearchWordList(@Body map: HashMap<String, Any?>): ResponseX<ArrayList<SearchWordListBean?>?>


    /** 查询商品促销标签 */
    @POST("gw/app/trade/promotion/tags/v2")
    suspend fun queryGwTradePromotionTagsV2ForGoods(@Body params: @JvmSuppressWildcards HashMap<String, Any?>):ResponseX<ArrayList<GoodsPromotionTag?>?>

}
