/*
 * Declares the Retrofit endpoints for login flows: SMS codes, mobile, quick and account login,
 * user info, member-card validation and binding, password change and a mall gray-scale query. Each
 * method is a suspend POST returning ResponseX around its payload type, and the login calls return
 * DomainInfoModel. Two body styles coexist: /gw/app paths take a nullable Gson JsonObject, while
 * /df-gw and /user/login paths take a string-keyed map. Instances are made through get().
 */
package com.alvito.maxstore.mod.login.api

import com.alvito.maxstore.lib.middle.model.WelfareCardBean
import com.alvito.maxstore.lib.nethard.factory.RetrofitFactory
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.model.DomainInfoModel
import com.alvito.maxstore.lib.under.model.UnityShopBean
import com.alvito.maxstore.mod.login.bean.CardValidateModel
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The two sendSmsCode overloads share a name, so the argument type picks the endpoint: a
 * JsonObject goes to the /gw/app create path and a map goes to /df-gw/user/sms/sendByScene.
 */
interface LoginApi {
    /**
     * get instance
     */
    companion object {
        /**
         * Creates a Retrofit proxy for this interface from whatever RetrofitFactory.build()
         * returns, so callers can keep the result instead of calling again.
         */
        fun get(): LoginApi = RetrofitFactory.build().create(LoginApi::class.java)
    }


    /**
     * 发送短信验证码
     */
    @POST("/gw/app/usercoord/sms/external/create")
    suspend fun sendSmsCode(@Body json: JsonObject?): ResponseX<Any>

    /**
     * 快捷登录
     */
    @POST("/gw/app/usercoord/open/mobileClickLogin")
    suspend fun loginBySocialiteMobile(@Body json: JsonObject?): ResponseX<DomainInfoModel>

    /**
     * 帐号登录
     */
    @POST("/gw/app/user/account/login")
    suspend fun loginByAccount(@Body json: JsonObject?): ResponseX<DomainInfoModel>

    /**
     * 获取用户信息
     */
    @POST("/gw/app/user/info/external/query")
    suspend fun queryUserInfoExternal(@Body json: JsonObject?): ResponseX<Any>

    /**
     * 验证会员卡
     */
    @POST("/gw/app/usercoord/usercard/external/validate")
    suspend fun validateExternalUserCardUserCoord(@Body json: JsonObject?): ResponseX<WelfareCardBean>

    @POST("/df-gw/user/card/bindvalidate")
    suspend fun validateExternalUserCardNew(@Body map: Map<String, @JvmSuppressWildcards Any?>): ResponseX<WelfareCardBean>

    /**
     * 校验卡密
     */
    @POST("/user/login/card/app/v1/validate")
    suspend fun loginCardValidate(@Body map: Map<String, @JvmSuppressWildcards Any?>): ResponseX<CardValidateModel>

    /**
     * 注册登录_绑定会员卡(帐号+密码)
     */
    @POST("/gw/app/usercoord/account/registerLoginBindCard")
    suspend fun registerLoginBindCardAccount(@Body json: JsonObject?): ResponseX<DomainInfoModel>

    /**
     * 绑定会员卡
     */
    @POST("/gw/app/usercoord/usercard/external/bind")
    suspend fun bindUserCard(@Body json: JsonObject?): ResponseX<WelfareCardBean>

    /**
     * 绑定会员卡（新）
     */
    @POST("/df-gw/user/card/bindconfirm")
    suspend fun bindUserCardNew(@Body map: Map<String, @JvmSuppressWildcards Any?>): ResponseX<WelfareCardBean>

    /**
     * 登陆-
     */
    @POST("/gw/app/usercoord/account/external/smslogin")
    suspend fun loginByExternalSms(@Body json: JsonObject?): ResponseX<DomainInfoModel>

    /**
     * 新验证验证码（登陆使用）
     */
    @POST("/df-gw/user/login/sendsms")
    suspend fun sendSmsCodeNew(@Body map: Map<String, @JvmSuppressWildcards Any?>): ResponseX<Any>

    /**
     * 新验证验证码（新）
     */
    @POST("/df-gw/user/sms/sendByScene")
    suspend fun sendSmsCode(@Body map: Map<String, @JvmSuppressWildcards Any?>): ResponseX<Any>

    /**
     * 新验证验证码（适用登录）
     */
    @POST("/df-gw/user/sms/validateByScene")
    suspend fun validateSmsExternal(@Body map: Map<String, @JvmSuppressWildcards Any?>): ResponseX<Any>

    /**
     * 新登陆-
     */
    @POST("/df-gw/user/login/zxappsmsregisterlogin")
    suspend fun zxAppSmsRegisterLogin(@Body map: Map<String, @JvmSuppressWildcards Any?>): ResponseX<DomainInfoModel>

    /**
     * 新登陆-
     */
    @POST("/df-gw/user/login/zxappfastregisterlogin")
    suspend fun zxAppFastRegisterLogin(@Body map: Map<String, @JvmSuppressWildcards Any?>): ResponseX<DomainInfoModel>

    /**
     * 新登陆-
     */
    @POST("/df-gw/user/login/zxappmobilelogin")
    suspend fun loginByExternalSmsNew(@Body map: Map<String, @JvmSuppressWildcards Any?>): ResponseX<DomainInfoModel>

    /**
     * 新登陆-
     */
    @POST("/df-gw/user/login/zxappfastlogin")
    suspend fun loginBySocialiteMobileNew(@Body map: Map<String, @JvmSuppressWildcards Any?>): ResponseX<DomainInfoModel>

    /**
     * 新登陆-
     */
    @POST("/df-gw/user/login/zxappaccountlogin")
    suspend fun loginByAccountNew(@Body map: Map<String, @JvmSuppressWildcards Any?>): ResponseX<DomainInfoModel>

    /**
     * 新-注册短信验证码
     */
    @POST("/df-gw/user/login/sendregistersms")
    suspend fun sendRegisterSms(@Body map: Map<String, @JvmSuppressWildcards Any?>): ResponseX<Any>

    /**
     * 修改密码
     */
    @POST("/df-gw/user/info/forGetModifyPassword")
    suspend fun updateExternalPassword(@Body map: Map<String, @JvmSuppressWildcards Any?>): ResponseX<Any>


    /**
     * 查询mall 灰度
     */
    @POST("/gw/app/unityShop/queryMallGrayScale")
    suspend fun queryMallGrayScale(@Body json: JsonObject?): ResponseX<UnityShopBean>




}
