/*
 * Declares the Retrofit endpoints the multi-tab mall uses for page content, location and city,
 * popups, search words, file upload and electronic signature. Every method is a suspend call whose
 * reply is wrapped in ResponseX.
 */
package com.alvito.maxstore.mod.multitabmall.api

import com.alvito.cms.components.model.CmsComponentResultBean
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.model.LocationAreaAggareaqueryModel
import com.alvito.maxstore.mod.linkpopup.bean.PopupResultBean
import com.alvito.maxstore.mod.multitabmall.model.GetNewCityAddressInfoBean
import com.alvito.maxstore.mod.multitabmall.model.LocationLbsUserPositionBean
import com.alvito.maxstore.mod.multitabmall.model.SearchWordListBean
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MultiTabMallApi {

    /**
     * A path without a leading slash resolves against the base URL's path. A path starting with
     * "/" replaces that path and resolves from the host root.
     */
    @POST("mall/bff/cms/v1/page/get")
    suspend fun bffCmsGetMallPage(@Body request: JsonObject): ResponseX<CmsComponentResultBean>

    @POST("/df-gw/location/area/aggareaquery")
    suspend fun getAddressInfoByCityId(@Body params: HashMap<String, Any?>): ResponseX<LocationAreaAggareaqueryModel>

    @POST("df-gw/location/lbs/userpositioning")
    suspend fun getAddressReParseInfo(@Body params: HashMap<String, Any?>): ResponseX<LocationLbsUserPositionBean>

    @POST("df-gw/location/area/getdefaultaddress")
    suspend fun positionExternalGetCityAddressInfo(@Body params: HashMap<String, Any?>): ResponseX<GetNewCityAddressInfoBean>

    @POST("df-gw/location/lbs/updatecurrentcity")
    suspend fun updateCurrentCity(@Body map: HashMap<String, Any?>): ResponseX<Boolean>

    /**
     * Posts to the same path as updateCurrentCity, with the same body and result types.
     */
    @POST("df-gw/location/lbs/updatecurrentcity")
    suspend fun citySwitch(@Body map: HashMap<String, Any?>): ResponseX<Boolean>

    @POST("df-gw/location/lbs/saveuserlocation")
    suspend fun locationSave(@Body params: HashMap<String, Any?>): ResponseX<Any>

    /**
     * Takes no arguments, so this GET request sends no body.
     */
    @GET("/cms/front/popup/getUserPopupInfo")
    suspend fun getUserPopupInfo(): ResponseX<PopupResultBean>
    /**
     * Unlike the other calls, this one returns a list of words inside ResponseX rather than a
     * single object.
     */
    @POST("gw/app/word/list")
    suspend fun getSearchWordList(@Body params: HashMap<String, Any?>): ResponseX<ArrayList<SearchWordListBean>>

    // 上传文件用
    @POST("/gw/app/usercoord/file/upload")
    suspend fun uploadFile(@Body params: JsonObject): ResponseX<String>

    //更新电子签名图片地址
    @POST("/capital/front/electronicSign/update")
    suspend fun updateElectronicSignImageUrl(@Body map: HashMap<String, Any?>): ResponseX<Boolean>

}
