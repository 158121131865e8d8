/*
 * Declares the Retrofit HTTP endpoints used while the app starts up and whenever it comes back to
 * the foreground, such as popups, the version check, feature switches, agreements, login config
 * and user info. Most methods are suspend functions that return a ResponseX wrapper directly. The
 * grayscale switch and the access-recording call return RxJava Observables instead, so nothing is
 * sent until a caller subscribes. The companion object chooses which Retrofit instance creates the
 * proxy.
 */
package com.alvito.maxstore.api

import com.alvito.maxstore.bean.CategorySwitchBean
import com.alvito.maxstore.bean.GrayscaleSwitchBean
import com.alvito.maxstore.lib.nethard.factory.RetrofitFactory
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.alvito.maxstore.lib.under.model.CompanyAgreementBean
import com.alvito.maxstore.lib.under.model.LoginConfigBean
import com.alvito.maxstore.lib.under.model.MemberInfoModel
import com.alvito.maxstore.mod.linkpopup.bean.AppVersionBean
import com.alvito.maxstore.mod.linkpopup.bean.PopupResultBean
import com.google.gson.JsonObject

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

//app启动页相关接口
interface AppIndexApi {

    //查看用户触发的弹窗
    @GET("/cms/front/popup/getUserPopupInfo")
    suspend fun getUserPopupInfo(): ResponseX<PopupResultBean>

    //检查app版本
    @POST("/gw/app/front/status/app/v1/device-version")
    suspend fun checkAppVersion(@Body body: JsonObject): ResponseX<AppVersionBean>

    /**
     * POST with no request body; the server's answer is parsed into CategorySwitchBean.
     */
    @POST("/gw/app/front/status/app/nativeCategory/switch")
    suspend fun checkCategory(): ResponseX<CategorySwitchBean>

    //获取协议列表
    @GET("/companydata/gateway/company/agreement")
    suspend fun getAgreementList(): ResponseX<ArrayList<CompanyAgreementBean>>

    //功能开关
    @POST("/gw/app/cms/maxbffapi/page/app/switch")
    suspend fun fetchBffCmsIsNewCmsRoute(@Body json: JsonObject): ResponseX<Int>

    //获取登录相关配置
    @GET("/companydata/gateway/company/loginConfig")
    suspend fun getLoginConfig(): ResponseX<LoginConfigBean>

    //查询用户信息
    @POST("/gw/app/user/info/external/query")
    suspend fun queryUserInfoExternal(@Body json: JsonObject): ResponseX<Any>

    //获取设备id
    @POST("/gw/app/common/getDeviceId")
    suspend fun getCommonDeviceId(): ResponseX<String>

    //灰度开关
    @POST("/gw/app/login/v2/maxapp/switch")
    fun grayscaleSwitch(@Body json: JsonObject): Observable<ResponseX<GrayscaleSwitchBean>>

    //服务端记录用户启动app时间
    @POST("/df-gw/user/login/access")
    fun updateAppUserAccess(): Observable<ResponseX<Any>>

    /**
     * Same path as queryUserInfoExternal, but the response data is parsed into MemberInfoModel
     * instead of being left as Any.
     */
    @POST("/gw/app/user/info/external/query")
    suspend fun fetchPersonalInfo(@Body body: JsonObject): ResponseX<MemberInfoModel>


    /**
     * Each call to get() or getCrop() builds a new proxy with create(); these functions keep no
     * cached instance.
     */
    companion object {
        /**
         * 是否走灰度
         */
        fun get(): AppIndexApi =
                if (UnityShopProvider.isGray())
                    // While UnityShopProvider.isGray() is true, get() uses the same buildCrop()
                    // factory as getCrop(); otherwise it uses the default build().
                    RetrofitFactory.buildCrop().create(AppIndexApi::class.java)
                else
                    RetrofitFactory.build().create(AppIndexApi::class.java)

        /**
         * 走裁剪
         */
        fun getCrop(): AppIndexApi =
                RetrofitFactory.buildCrop().create(AppIndexApi::class.java)
    }
}
