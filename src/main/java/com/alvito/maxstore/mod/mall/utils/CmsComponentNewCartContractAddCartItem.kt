/*
 * Sends an add-to-cart request for one goods item and passes the outcome on through a LiveData
 * builder scope. It builds a JSON body from the chosen city address, the category and goods ids,
 * the quantity and the current member token. It then calls SkuApi's service and emits the
 * response. Any exception emits null instead, so observers must treat null as failure.
 */
package com.alvito.maxstore.mod.mall.utils

import androidx.lifecycle.LiveDataScope

import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.DefalutCityAddress
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

// 添加商品到购物车接口
suspend fun LiveDataScope<ResponseX<Any>?>.newCartContractAddCartItem(
    defalutCityAddress: DefalutCityAddress,
    categoryId: Long?,
    goodsId: Long?,
    goodsNum: String?
) {
    try {
        // The token is null when no domain info is cached, and the request is still sent.
        val body = JsonCreator()
            //platform（该值固定）
            .addProperty("platform", "1")
            //provinceId 省份id
            .addProperty("provinceId", defalutCityAddress.provinceId)
            //provinceName 省份名称
            .addProperty("provinceName", defalutCityAddress.provinceName)
            //cityId 城市id
            .addProperty("cityId", defalutCityAddress.cityId)
            .addProperty("city", defalutCityAddress.cityId)
            //cityName 城市名称
            .addProperty("cityName", defalutCityAddress.cityName)
            //regionId 地区id
            .addProperty("regionId", defalutCityAddress.regionId)
            //regionName 地区名称
            .addProperty("regionName", defalutCityAddress.regionName)
            //streetId 街道id
            .addProperty("streetId", defalutCityAddress.streetId)
            //streetName 街道名称
            .addProperty("streetName", defalutCityAddress.streetName)
            //categoryId 平台品类id
            .addProperty("categoryId", categoryId)
            //goodsId 商品 ID
            .addProperty("goodsId", goodsId)
            //goodsNum 商品数量
            .addProperty("goodsNum", goodsNum)
            //token 登录凭证
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .create()

        // This is a suspend call inside the try, so a network or parsing failure skips the emit
        // below and goes to the catch.
        val result = SkuApi.serVice.newCartContractAddCartItem(body)
        emit(result)
    } catch (e: Exception) {
        // Catching Exception keeps the failure from escaping the LiveData block, and the observer
        // receives null instead of a ResponseX.
        emit(null)
    }
}
