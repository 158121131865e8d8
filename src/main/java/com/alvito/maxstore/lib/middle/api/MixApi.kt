/*
 * Declares a Retrofit service of suspend endpoints for CMS page config, company info, theme,
 * agreements, login config, shopping-guide tabs, gray-scale shop lookup, traveler login and
 * short-link resolution, each returning a ResponseX wrapper. The companion chooses which Retrofit
 * instance creates the proxy. get() reads UnityShopProvider.isGray() afresh on every call and does
 * not cache the result, so a proxy taken earlier keeps the instance chosen at that moment.
 * getOrigin() and getCrop() ignore the flag. Each accessor calls create() again and returns a
 * fresh proxy, so callers holding one across a gray-state change must fetch it again.
 */
package com.alvito.maxstore.lib.middle.api

import com.alvito.maxstore.lib.middle.model.CmsAppConfig
import com.alvito.maxstore.lib.middle.model.ShortLinkResolveDTO
import com.alvito.maxstore.lib.middle.model.TravelConfigBean
import com.alvito.maxstore.lib.nethard.factory.RetrofitFactory
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.model.CompanyAgreementBean
import com.alvito.maxstore.lib.under.model.CompanyInfoResultBean
import com.alvito.maxstore.lib.under.model.CompanyPlatformBean
import com.alvito.maxstore.lib.under.model.LoginConfigBean
import com.alvito.maxstore.lib.under.model.ShoppingGuideTabInfoModel
import com.alvito.maxstore.lib.under.model.ThemeInfoBean
import com.alvito.maxstore.lib.under.model.TrialModeResultModel
import com.alvito.maxstore.lib.under.model.UnityShopBean
import com.google.gson.JsonObject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Every path here starts with "/", so Retrofit keeps only the scheme and host of the creating
 * instance's base URL and drops its path. The same method can therefore reach different hosts
 * depending on whether the proxy came from build() or buildCrop().
 */
interface MixApi {
    companion object {
        /**
         * Picks the instance by the current gray flag, so when isGray() returns true this behaves
         * like getCrop(), otherwise like getOrigin().
         */
        fun get(): MixApi {
            // Evaluated on each call rather than once, so switching the gray state affects only
            // proxies obtained afterwards.
            return if (UnityShopProvider.isGray()) {
                RetrofitFactory.buildCrop().create(MixApi::class.java)
            } else {
                RetrofitFactory.build().create(MixApi::class.java)
            }
        }

        /**
         * Always uses build(), regardless of the gray flag, for calls that must bypass the gray
         * routing.
         */
        fun getOrigin(): MixApi {
            return RetrofitFactory.build().create(MixApi::class.java)
        }

        /**
         * Always uses buildCrop(), regardless of the gray flag; the crop property below delegates
         * here.
         */
        fun getCrop(): MixApi {
            return RetrofitFactory.buildCrop().create(MixApi::class.java)
        }

        /** [getCrop] as a property: `MixApi.crop`. */
        val crop: MixApi @JvmName("cropValue") get() = getCrop()
    }

    /**
     * 获取cms组件数据
     * @param map HashMap<String, Any>
     * @return ResponseX<CmsAppConfig>
     */
    @POST("/mall/bff/cms/app/getConfig")
    suspend fun cmsAppGetConfig(@Body map: Map<String, @JvmSuppressWildcards Any?>): ResponseX<CmsAppConfig>

    /**
     * 获取公司内外部信息
     * @param json JsonObject
     * @return ResponseX<CompanyInfoResultBean>
     */
    @POST("/gw/app/unity/shop/customer/query")
    suspend fun customerQuery(@Body json: JsonObject): ResponseX<CompanyInfoResultBean>

    /**
     * 主题接口
     */
    @POST("/cms/front/company/getCompanyTheme")
    suspend fun getCommonTheme(@Body json: JsonObject): ResponseX<ThemeInfoBean>

    /**
     * 协议列表
     */
    @GET("/companydata/gateway/company/agreement")
    suspend fun getAgreementList(): ResponseX<ArrayList<CompanyAgreementBean>>

    /**
     * 获取公司LOGO，名称配置
     */
    @GET("/companydata/front/platform/getCompanyInfo")
    suspend fun getCompanyPlatformInfo(): ResponseX<CompanyPlatformBean>

    /**
     * 登陆页面配置
     */
    @GET("/companydata/gateway/company/loginConfig")
    suspend fun getLoginConfig(): ResponseX<LoginConfigBean>

    /**
     * 获取导购Tab配置
     * @return ResponseX<ShoppingGuideTabInfoModel>
     */
    @POST("/df-gw/shopping-guide/api/category/queryTabInfo")
    suspend fun queryTabInfo(): ResponseX<ShoppingGuideTabInfoModel>

    /**
     * 获取灰度店铺ID
     * @param json JsonObject
     * @return ResponseX<UnityShopBean>
     */
    @POST("/gw/app/unityShop/queryMallGrayScale")
    suspend fun queryMallGrayScale(@Body json: JsonObject): ResponseX<UnityShopBean>

    /**
     * 获取旅人映射的统一店铺ID
     * @param json JsonObject
     * @return ResponseX<TravelConfigBean>
     */
    @POST("/gw/app/travel/config")
    suspend fun travelConfig(@Body json: JsonObject): ResponseX<TravelConfigBean>

    /**
     * 旅人登录
     * @param json JsonObject
     * @return ResponseX<TrialModeResultModel>
     */
    @POST("/gw/app/trial/login")
    suspend fun trialExperienceLogin(@Body json: JsonObject): ResponseX<TrialModeResultModel>

    /**
     * 旅人登录-旅人模式
     * @param map HashMap<String, Any>
     * @return ResponseX<TrialModeResultModel>
     */
    @POST("/df-gw/user/login/travelerLogin")
    suspend fun trialLogin(@Body map: HashMap<String, Any>): ResponseX<TrialModeResultModel>

    /**
     * 解析短链
     * @param map HashMap<String, Any>
     * @return ResponseX<ShortLinkResolveDTO>
     */
    @POST("/df-gw/shorturl/shorturl/get")
    suspend fun resolveShortUrl(@Body map: HashMap<String, Any>): ResponseX<ShortLinkResolveDTO>

}
