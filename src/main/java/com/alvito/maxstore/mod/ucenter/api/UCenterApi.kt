/*
 * Declares the user center's network endpoints as a Retrofit interface. Its suspend methods cover
 * the personal page and member info, the welfare card list, lock, detail and QR code, city
 * positioning and addresses, account switching, promotion tags, recommendation page codes, and CMS
 * layout, tab and mall page data. The companion object builds the service from one of two
 * RetrofitFactory builders, chosen by the gray flag. Each method returns its payload wrapped in
 * ResponseX.
 */
package com.alvito.maxstore.mod.ucenter.api

import com.alvito.cms.components.model.CmsComponentResultBean
import com.alvito.cms.components.model.CmsTabsResult
import com.alvito.cms.components.model.GoodSliderPromotionTag
import com.alvito.cms.components.model.GoodsPromotionTag
import com.alvito.maxstore.lib.middle.model.WelfareCardResult
import com.alvito.maxstore.lib.nethard.factory.RetrofitFactory
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.model.MemberInfoModel
import com.alvito.maxstore.mod.ucenter.bean.GoodsRulePageCodeBean
import com.alvito.maxstore.mod.ucenter.bean.LocationCityBean
import com.alvito.maxstore.mod.ucenter.bean.O2OQrCodeBean
import com.alvito.maxstore.mod.ucenter.bean.UCenterModel
import com.alvito.maxstore.mod.ucenter.bean.UCenterPageInfoBean
import com.alvito.maxstore.mod.ucenter.bean.UserCardFrontAggDetailModel
import com.alvito.maxstore.mod.ucenter.bean.VipUserInfoBean
import com.google.gson.JsonObject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UCenterApi {
    companion object{
        /**
         * Reads UnityShopProvider.isGray on every call instead of caching a service. true gives
         * the instance from RetrofitFactory.buildCrop, and false gives the one from
         * RetrofitFactory.build.
         */
        fun get(): UCenterApi {
            return if (UnityShopProvider.isGray)
                getCrop() else getOrigin()
        }

        /**
         * Always uses RetrofitFactory.build, whatever the gray flag says; callers that need the
         * flag respected should use get.
         */
        fun getOrigin(): UCenterApi {
            return RetrofitFactory.build().create(
                UCenterApi::class.java
            )
        }

        /**
         * Always uses RetrofitFactory.buildCrop, the builder get selects when isGray is true.
         */
        fun getCrop(): UCenterApi {
            return RetrofitFactory.buildCrop().create(
                UCenterApi::class.java
            )
        }
    }

    /**
     * 用户中心
     */
    @GET("cms/front/userCenter/getPersonalPage")
    suspend fun getPersonalPage(
        @Query("city") city: String
    ): ResponseX<UCenterModel>


    /**
     * 用户个人信息
     */
    @POST("/gw/app/user/info/external/query")
    suspend fun fetchPersonalInfo(@Body body: JsonObject?): ResponseX<MemberInfoModel>

    /**
     * 个人中心页面信息
     */
    @POST("/gw/app/usercoord/info/personal/center")
    suspend fun uCenterPageInfo(@Body body: JsonObject?): ResponseX<UCenterPageInfoBean>

    /**
     * 商品促销标签
     */
    @POST("mall/bff/trade/promotion/tags/v2")
    suspend fun queryGwTradePromotionTagsV2ForGoods(@Body data: HashMap<String, Any?>?)
            : ResponseX<ArrayList<GoodsPromotionTag>>

    /**
     * 商品横滑促销标签
     */
    @POST("gw/app/trade/promotion/tags/v2")
    suspend fun queryGwTradePromotionTagsV2ForGoodsBar(@Body data: HashMap<String, Any?>?)
            : ResponseX<ArrayList<GoodSliderPromotionTag>>

    /**
     * 定位城市接口
     */
    @POST("df-gw/location/lbs/citypositioning")
    suspend fun getCurrentCity(
        @Body body: HashMap<String, Any?>?
    ): ResponseX<LocationCityBean>

    /**
     *
     * 切换账号
     */
    @POST("/df-gw/user/login/switch")
    suspend fun setAppointCustomer(@Body body: HashMap<String, Any?>?): ResponseX<Any>

    /**
     * 获取O2O卡二维码
     */
    @POST("/df-gw/user/card/geno2ocardqrcode")
    suspend fun getO2OCardQrcode(@Body body: HashMap<String, Any?>?): ResponseX<O2OQrCodeBean>

    //    通过城市id获取城市地址信息
    @POST("df-gw/location/area/getdefaultaddress")
    suspend fun positionExternalGetCityAddressInfo(@Body rawData: HashMap<String, Any?>?): ResponseX<GetNewCityAddressInfoBean>

    /**
     * 锁定福利卡信息
     */
    @POST("/df-gw/user/card/frontlockcard")
    suspend fun deleteCard(@Body body: HashMap<String, Any?>?): ResponseX<Any>


    /**
     * 福利卡列表
     */
    @POST("/df-gw/user/card/h5frontpagequery")
    suspend fun fetchWelfareCards(@Body body: HashMap<String, Any?>?): ResponseX<WelfareCardResult>

    /**
     * 福利卡使用详情
     */
    @POST("/df-gw/user/card/frontaggdetail")
    suspend fun fetchUserCardFrontAggDetail(@Body body: HashMap<String, Any?>?): ResponseX<UserCardFrontAggDetailModel>

    /**
     * 猜你喜欢pageCode
     */
    @POST("/df-gw/shopping-guide/api/godsRecommend/getGoodsRulePageCode")
    suspend fun getGoodsRecommendPageCode(@Body body: HashMap<String, Any?>?): ResponseX<GoodsRulePageCodeBean>

    /**
     * 会员信息查询
     */
    @POST("/gw/app/usercoord/vip/vip/query")
    suspend fun vipQuery(@Body body: JsonObject?): ResponseX<VipUserInfoBean>


    // ========================================层架装修===========================================

    /**
     * 获取导航栏
     */
    @POST("mall/bff/bfd/cms/v1/page/getCategoryTabsInfo")
    suspend fun bffCmsGetCategoryTabsInfo(@Body data: JsonObject): ResponseX<ArrayList<CmsTabsResult>>

    /**
     * 获取tab装修数据
     */
    @POST("mall/bff/bfd/cms/v1/page/getCategoryTabsList")
    suspend fun bffCmsGetCategoryTabsList(@Body data: JsonObject): ResponseX<Any>

    /**
     * 获取页面装修数据
     */
    @POST("mall/bff/cms/v1/page/getLayoutContentV2")
    suspend fun bffCmsGetLayoutContent(@Body data: HashMap<String, Any>): ResponseX<Any>


    /**
     * 获取页面装修数据
     */
    @POST("gw/app/bfd/cms/page/getLayoutContentV2")
    suspend fun bffBfdCmsGetLayoutContent(@Body data: JsonObject): ResponseX<Any>

    /**
     * 获取商城页面数据
     */
    @POST("mall/bff/cms/v1/page/get")
    suspend fun bffCmsGetMallPage(@Body data: JsonObject): ResponseX<CmsComponentResultBean>

}
