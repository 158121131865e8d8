/*
 * Retrofit service for the city switch, device id and cart count endpoints; each call suspends and
 * yields a ResponseX.
 */
package com.alvito.maxstore.lib.webview.api

import com.alvito.maxstore.lib.nethard.factory.RetrofitFactory
import com.alvito.maxstore.lib.nethard.response.ResponseX
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WebApi {

    companion object {

        const val city_switch = "user/front/city/v1/citySwitch"

        /**
         * Creates the service from whatever Retrofit instance RetrofitFactory.build() returns.
         */
        fun getSerVice(): WebApi {
            return RetrofitFactory.build().create(WebApi::class.java)
        }
    }

    @GET(city_switch)
    suspend fun citySwitch(@Query("cityId") cityId: String): ResponseX<Boolean>

    @POST("gw/app/common/getDeviceId")
    suspend fun getCommonDeviceId(): ResponseX<String>

    /**
     * 获取购物车商品数量
     */
    @POST("gw/app/bff/app/cart/count")
    suspend fun getCartCount(
        @Query("token") token: String
    ): ResponseX<Int>
}
