/*
 * Declares the city picker's HTTP endpoints as Retrofit suspend functions, each wrapping its
 * payload in ResponseX. Callers get an implementation only through get(), which chooses the
 * Retrofit factory from the gray flag.
 */
package com.alvito.maxstore.lib.citypicker.api

import com.alvito.maxstore.lib.citypicker.bean.CitiesResultBean
import com.alvito.maxstore.lib.nethard.factory.RetrofitFactory
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.under.env.UnityShopProvider
import com.google.gson.JsonObject
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * cityList and getCityAggregationInfo both decode into CitiesResultBean, while
 * getRecommendedCityList leaves its payload untyped as Any.
 */
interface CPApi {

    /**
     * cityList
     */
    @GET("/user/front/city/v1/citylist")
    suspend fun cityList(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String
    ): ResponseX<CitiesResultBean>

    /**
     * 切换城市
     */
    @GET("/user/front/city/v1/citySwitch")
    suspend fun citySwitch(
        @Query("cityId") cityId: String
    ): ResponseX<Boolean>

    /**
     * 获取城市聚合信息
     */
    @POST("/df-gw/location/area/getcitylist")
    suspend fun getCityAggregationInfo(@Body params: HashMap<String, Any>): ResponseX<CitiesResultBean>


    /**
     * 获取推荐城市列表
     */
    @POST("/gw/app/position/external/getRecommendedCityList")
    suspend fun getRecommendedCityList(@Body params: JsonObject): ResponseX<Any>


    companion object {
        fun get(): CPApi {
            // The flag is read on every call, so switching gray mode changes which factory later
            // callers get; true selects buildCrop(), false build().
            return if (UnityShopProvider.isGray()) {
                RetrofitFactory.buildCrop().create(CPApi::class.java)
            } else {
                RetrofitFactory.build().create(CPApi::class.java)
            }
        }
    }
}
