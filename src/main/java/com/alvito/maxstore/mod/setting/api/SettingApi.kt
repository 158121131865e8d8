/*
 * Declares the settings module's suspend Retrofit endpoints, each returning a ResponseX envelope.
 * They cover profile query and update, SMS send and validate, mobile and password changes, logout,
 * account cancellation, file upload and feedback. Bodies are either a Gson JsonObject or a HashMap
 * serialized as JSON, and GET calls take query parameters. Paths starting with a slash replace any
 * path in the base URL, while the one path without a leading slash is resolved relative to it.
 * Callers obtain an implementation through the companion get().
 */
package com.alvito.maxstore.mod.setting.api

import com.alvito.maxstore.lib.nethard.factory.RetrofitFactory
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.model.MemberInfoModel
import com.alvito.maxstore.mod.setting.bean.UnionPayPwdStatusModel
import com.google.gson.JsonObject

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 我的的接口文档
 *
 */
interface SettingApi {

    /**
     * description：查询个人信息
     * param json
     */
    @POST("/gw/app/user/info/external/query")
    suspend fun fetchPersonalInfo(@Body json: JsonObject): ResponseX<MemberInfoModel>

    /**
     * description：当面付  退出登录
     */
    @GET("/df-gw/user/login/out")
    suspend fun loginOut(@Query("loginOutType") loginOutType: Int): ResponseX<Any>

    /**
     * 发送验证码
     * @param json 入参
     */
    @POST("/gw/app/usercoord/sms/external/create")
    suspend fun sendSmsCode(@Body json: JsonObject): ResponseX<Any>

    /**
     * 校验验证码
     * @param json 入参
     */
    @POST("/gw/app/usercoord/sms/external/validate")
    suspend fun smsCodeValidate(@Body json: JsonObject): ResponseX<Any>

    /**
     * 校验验证码(区分当面付与磁力码)
     * @param map 入参
     */
    @POST("/df-gw/user/sms/validateByScene")
    suspend fun smsCodeValidateByScene(@Body map: HashMap<String, Any?>): ResponseX<Any>

    /**
     * 发送验证码(区分当面付与磁力码)
     * @param map 入参
     */
    @POST("/df-gw/user/sms/sendByScene")
    suspend fun sendSmsByScene(@Body map: HashMap<String, Any?>): ResponseX<Any>

    /**
     * 修改手机号
     * @param json 入参
     */
    @POST("/gw/app/user/info/external/mobile/update")
    suspend fun updateMobile(@Body json: JsonObject): ResponseX<Any>

    /**
     * description：修改昵称/头像
     */
    @POST("/gw/app/user/info/external/update")
    suspend fun updatePersonalInfo(@Body json: JsonObject): ResponseX<Any>

    /**
     * description：注销账号
     */
    @POST("/df-gw/user/info/logoff")
    suspend fun writtenOffAccount(@Body json: JsonObject): ResponseX<Any>

    /**
     * description：注销协议
     */
    @POST("/gw/app/user/cancellation/external/protocol/query")
    suspend fun writtenOffProtocol(@Body json: JsonObject): ResponseX<String>

    /**
     * description：登记是否已设置支付密码
     */
    @GET("user/front/company/config")
    suspend fun unionPayPwdStatus(): ResponseX<UnionPayPwdStatusModel>


    /**
     * 统一登录
     * 描述：设置支付密码
     * @param map 参数
     */
    @POST("/df-gw/user/info/updatePayPassword")
    suspend fun updatePayPassword(@Body map: HashMap<String, Any>): ResponseX<Any>


    /**
     * 统一登录
     * 描述：修改登录密码
     * @param map 参数
     */
    @POST("/df-gw/user/info/dfPasswordUpdate")
    suspend fun updateLoginPasswordForDf(@Body map: HashMap<String, Any>): ResponseX<Any>

    /**
     * 修改密码
     * @param json 入参
     */
    @POST("/gw/app/user/info/external/password/update")
    suspend fun updateLoginPassword(@Body json: JsonObject): ResponseX<Any>

    /**
     * Posts a free-form map to the login switch endpoint. The map type allows null values, like
     * the scene-based SMS calls.
     */
    @POST("/df-gw/user/login/switch")
    suspend fun setDefaultCustomer(@Body map: HashMap<String, Any?>): ResponseX<Any>

    /**
     * 上传文件
     */
    @POST("/gw/app/usercoord/file/upload")
    suspend fun uploadFile(@Body json: JsonObject):ResponseX<String>

    /**
     *保存意见反馈
     * @param json 入参
     */
    @POST("/gw/app/opinion/saveUserOpinion")
    suspend fun saveUserOpinion(@Body json: JsonObject): ResponseX<Boolean>

    companion object {
        // Each call creates a new proxy from whichever Retrofit instance the factory returns.
        // Callers may hold the result instead of calling get() repeatedly.
        fun get(): SettingApi {
            // The gray flag is read on every get(), so a change to it affects only proxies
            // obtained afterwards. Proxies obtained earlier keep their instance.
            return if (UnityShopProvider.isGray())
                RetrofitFactory.buildCrop().create(SettingApi::class.java)
            else
                RetrofitFactory.build()
                    .create(SettingApi::class.java)
        }
    }
}
