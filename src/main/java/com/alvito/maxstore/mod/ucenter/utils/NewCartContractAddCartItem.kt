/*
 * Adds goods to the cart: the caller's default address, the category and goods ids, the quantity,
 * the trace id and the member token are packed into one JSON body and sent through SkuApi, and the
 * raw response is emitted, or null if anything throws.
 */
package com.alvito.maxstore.mod.ucenter.utils

import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.DefalutCityAddress
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

/**
 * 添加商品到购物车
 */
suspend fun LiveDataScope<ResponseX<Any>?>.newCartContractAddCartItem(defalutCityAddress: DefalutCityAddress, categoryId: Long?, goodsId: Long?,goodsNum: String,gioTraceId: String,){
    try {
        // The body sends platform "1", unlike the SKU queries, which send 2, and the "city" key
        // carries the same cityId value rather than the name; the token is read from the current
        // domain info on each call.
        JsonCreator()
            .addProperty("platform", "1")
            .addProperty("provinceId", defalutCityAddress.provinceId)
            .addProperty("provinceName", defalutCityAddress.provinceName)
            .addProperty("cityId", defalutCityAddress.cityId)
            .addProperty("city", defalutCityAddress.cityId)
            .addProperty("cityName", defalutCityAddress.cityName)
            .addProperty("regionId", defalutCityAddress.regionId)
            .addProperty("regionName", defalutCityAddress.regionName)
            .addProperty("streetId", defalutCityAddress.streetId)
            .addProperty("streetName", defalutCityAddress.streetName)
            .addProperty("categoryId", categoryId)
            .addProperty("goodsId", goodsId)
            .addProperty("goodsNum", goodsNum)
            .addProperty("gioTraceId", gioTraceId)
            .addProperty("token", MemberInfoManager.getDomainInfo()?.token)
            .create().run {
                // The response code is not checked here, so callers must inspect it.
                SkuApi.serVice.newCartContractAddCartItem(this).run {
                    emit(this)
                }
            }
    }catch (e:Exception){
        emit(null)
    }
}
