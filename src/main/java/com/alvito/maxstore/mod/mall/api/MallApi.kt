/*
 * Declares the Retrofit endpoints the mall module calls as suspend functions. Each posts a
 * JsonObject or HashMap body, except one body-less GET, and gets the reply parsed into ResponseX
 * with the declared data type. Several paths are declared more than once with different generic
 * types, so a caller can read the same reply in the shape it needs. Callers get an implementation
 * from the companion, which picks RetrofitFactory.build or buildCrop; the interface itself holds
 * no state.
 */
package com.alvito.maxstore.mod.mall.api

import com.alvito.cms.components.model.CmsComponentResultBean
import com.alvito.cms.components.model.CmsComponentSeascapeFloorConfig
import com.alvito.cms.components.model.CmsCouponItem
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.cms.components.model.GoodSliderPromotionTag
import com.alvito.cms.components.model.GoodsPromotionTag
import com.alvito.cms.components.model.GoodsSliderPromotionTag
import com.alvito.cms.components.model.PromotionTag
import com.alvito.cms.components.model.SalesroomCouponStoreItem
import com.alvito.maxstore.lib.nethard.factory.RetrofitFactory
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.model.LocationAreaAggareaqueryModel
import com.alvito.maxstore.mod.linkpopup.bean.PopupResultBean
import com.alvito.maxstore.mod.mall.bean.LocationCityBean
import com.alvito.maxstore.mod.mall.bean.LocationLbsUserPositionBean
import com.alvito.maxstore.mod.mall.bean.SearchWordListBean
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Each method must be called from a coroutine. Retrofit builds the request from the annotated path
 * and the body. A path with a leading slash resolves from the host root, while a path without one
 * is appended to the base URL's own path.
 */
interface MallApi {

    /**
     * Most CMS calls come in pairs, one under /gw/app/cms/maxbffapi and one under gw/app/bfd, with
     * the same body and result type. The caller chooses the backend by choosing the method.
     */
    @POST("/gw/app/cms/maxbffapi/page/get")
    suspend fun featchCmsAllComponentsInformation(@Body params: JsonObject): ResponseX<CmsComponentResultBean>

    @POST("/gw/app/bfd/cms/page/get")
    suspend fun featchBfdCmsAllComponentsInformation(@Body params: JsonObject): ResponseX<CmsComponentResultBean>

    /**
     * The same path is declared again below for CmsComponentSeascapeFloorConfig and for a list of
     * CmsTabsResult. With Any as the type, the data stays untyped for the caller to inspect.
     */
    @POST("/gw/app/cms/maxbffapi/page/getLayoutContent")
    suspend fun maxBffCmsGetLayoutContent(@Body params: JsonObject): ResponseX<Any>

    @POST("/gw/app/cms/maxbffapi/page/getLayoutContent")
    suspend fun maxBffCmsGetLayoutContentForSeascapeFloor(@Body params: JsonObject): ResponseX<CmsComponentSeascapeFloorConfig>

    /**
     * getLayoutContentV2 is likewise declared three times: here, in bffBfdCmsGetLayoutContent with
     * Any, and in bffCmsBfdGetLayoutContentForCmsTabs with a tab list.
     */
    @POST("gw/app/bfd/cms/page/getLayoutContentV2")
    suspend fun maxBffBfdCmsGetLayoutContentForSeascapeFloor(@Body params: JsonObject): ResponseX<CmsComponentSeascapeFloorConfig>

    @POST("gw/app/bfd/cms/page/getLayoutContentV2")
    suspend fun bffBfdCmsGetLayoutContent(@Body params: JsonObject): ResponseX<Any>

    @POST("/gw/app/cms/maxbffapi/page/getLayoutContent")
    suspend fun cmsMaxbffapiPageGetLayoutContent(@Body params: JsonObject): ResponseX<ArrayList<CmsTabsResult>>

    @POST("gw/app/bfd/cms/v1/page/getCategoryTabsInfo")
    suspend fun bffCmsGetCategoryTabsInfo(@Body params: JsonObject): ResponseX<ArrayList<CmsTabsResult>>

    /**
     * 领券
     */
    @POST("/gw/app/cms/maxbffapi/app/receive")
    suspend fun bffCmsAppCouponReceive(@Body params: JsonObject): ResponseX<CmsCouponItem>
    /**
     * 领券
     */
    @POST("gw/app/bfd/cms/market/front/receive/max")
    suspend fun bffCmsBfdAppCouponReceive(@Body params: JsonObject): ResponseX<CmsCouponItem>


    @POST("/gw/app/cms/maxbffapi/market/front/getCouponList")
    suspend fun bffCmsGetCouponList(@Body params: HashMap<String, Any>): ResponseX<ArrayList<CmsCouponItem>>

    /**
     * 获取优惠券列表
     */
    @POST("gw/app/bfd/cms/market/front/getCouponList")
    suspend fun bffCmsBfdGetCouponList(@Body params: HashMap<String, Any>): ResponseX<ArrayList<CmsCouponItem>>

    /**
     * 获取Tab列表
     */
    @POST("gw/app/bfd/cms/v1/page/getCategoryTabsList")
    suspend fun bffCmsBfdGetCategoryTabsList(@Body params: JsonObject): ResponseX<ArrayList<CmsTabsResult>>

    /**
     * 获取tab数据
     */
    @POST("gw/app/bfd/cms/page/getLayoutContentV2")
    suspend fun bffCmsBfdGetLayoutContentForCmsTabs(@Body params: JsonObject): ResponseX<ArrayList<CmsTabsResult>>

    /**
     * 获取门店优惠券
     */
    @POST("gw/app/dfmeal/offline/merchant/salesroomCouponList")
    suspend fun getStoreCouponList(@Body params: HashMap<String, Any>): ResponseX<ArrayList<SalesroomCouponStoreItem>>

    /**
     * 搜索关键词
     */
    @POST("gw/app/word/list")
    suspend fun getSearchWordList(@Body params: HashMap<String, Any>): ResponseX<ArrayList<SearchWordListBean>>

    /**
     * 弹窗提醒
     */
    @GET("/cms/front/popup/getUserPopupInfo")
    suspend fun getUserPopupInfo(): ResponseX<PopupResultBean>

    /**
     * This path and getdefaultaddress have no leading slash while the other location paths have
     * one. They resolve differently only if the base URL carries a path.
     */
    @POST("df-gw/location/lbs/citypositioning")
    suspend fun getCurrentCity(@Body params: HashMap<String, Any>): ResponseX<LocationCityBean>

    /**
     * 地区聚合查询
     */
    @POST("/df-gw/location/area/aggareaquery")
    suspend fun getAddressInfoByCityId(@Body params: HashMap<String, Any>): ResponseX<LocationAreaAggareaqueryModel>

    /**
     * 位置反解析
     */
    @POST("/df-gw/location/lbs/userpositioning")
    suspend fun getAddressReParseInfo(@Body params: HashMap<String, Any>): ResponseX<LocationLbsUserPositionBean>

    /**
     * 根据城市查询默认地址
     */
    @POST("df-gw/location/area/getdefaultaddress")
    suspend fun positionExternalGetCityAddressInfo(@Body params: HashMap<String, Any>): ResponseX<GetNewCityAddressInfoBean>


    /**
     * 上传文件 JsonObject
     */
    @POST("/gw/app/usercoord/file/upload")
    suspend fun uploadFile(@Body params: JsonObject): ResponseX<String>

    /**
     * The result is only a Boolean flag inside ResponseX, as with updateCurrentCity below.
     */
    @POST("/capital/front/electronicSign/update")
    suspend fun updateElectronicSignImageUrl(@Body params: HashMap<String, Any>): ResponseX<Boolean>

    /**
     * 更新当前城市
     */
    @POST("/df-gw/location/lbs/updatecurrentcity")
    suspend fun updateCurrentCity(@Body params: HashMap<String, Any>): ResponseX<Boolean>
    

    companion object {
        /** The same service as getSerVice(), for callers that read it as a property. */
        @get:JvmName("serVice")
        val serVice: MallApi get() = getSerVice()

        /**
         * 灰度环境使用buildCrop，否则使用build
         */
        fun getSerVice(): MallApi =
            if (UnityShopProvider.isGray()) RetrofitFactory.buildCrop().create(MallApi::class.java) else RetrofitFactory.build()
                .create(MallApi::class.java)

        /** The same service as getCrop(), for callers that read it as a property. */
        @get:JvmName("crop")
        val crop: MallApi get() = getCrop()

        // Always uses buildCrop, whatever isGray() returns.
        fun getCrop(): MallApi =
            RetrofitFactory.buildCrop().create(MallApi::class.java)

    }

    /**
     * The five promotion tag methods post to the same v2 path and differ only in the list element
     * type the reply is parsed into. ForGoodsBar and ForGoodsSlider share GoodSliderPromotionTag,
     * while ForGoodsSlider2 uses GoodsSliderPromotionTag. The Any? value type lets callers put
     * null entries in the body.
     */
    @POST("gw/app/trade/promotion/tags/v2")
    suspend fun queryGwTradePromotionTagsV2ForFlashSale(
        @Body params: HashMap<String, Any?>
    ): ResponseX<ArrayList<PromotionTag>>

    @POST("gw/app/trade/promotion/tags/v2")
    suspend fun queryGwTradePromotionTagsV2ForGoods(
        @Body params: HashMap<String, Any?>
    ): ResponseX<ArrayList<GoodsPromotionTag>>

    @POST("gw/app/trade/promotion/tags/v2")
    suspend fun queryGwTradePromotionTagsV2ForGoodsBar(
        @Body params: HashMap<String, Any?>
    ): ResponseX<ArrayList<GoodSliderPromotionTag>>

    @POST("gw/app/trade/promotion/tags/v2")
    suspend fun queryGwTradePromotionTagsV2ForGoodsSlider(
        @Body params: HashMap<String, Any?>
    ): ResponseX<ArrayList<GoodSliderPromotionTag>>

    @POST("gw/app/trade/promotion/tags/v2")
    suspend fun queryGwTradePromotionTagsV2ForGoodsSlider2(
        @Body params: HashMap<String, Any?>
    ): ResponseX<ArrayList<GoodsSliderPromotionTag>>

}
