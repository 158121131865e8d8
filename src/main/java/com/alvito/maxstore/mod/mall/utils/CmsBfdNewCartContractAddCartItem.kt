/*
 * Sends one add-to-cart request and emits the server response into the calling LiveData builder
 * coroutine. The request JSON combines the default city address, the category and goods ids, the
 * quantity, the trace id and the current member token. Any exception thrown while building the
 * JSON or during the network call is caught and emitted as null, so observers receive either the
 * response or null instead of a crash.
 */
package com.alvito.maxstore.mod.mall.utils

import androidx.lifecycle.LiveDataScope

import com.alvito.maxstore.lib.nethard.request.user.JsonCreator
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.DefalutCityAddress
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

/**
 * CMS 加购接口（newCartContractAddCartItem）
 *
 * 作用：向购物车接口提交商品加购参数，并通过 [LiveDataScope.emit] 将结果回传给上层协程。
 *
 * 说明：
 * - 该函数属于 CMS 侧的“加购能力”，会携带 CMS 组件侧传入的 categoryId/goodsId/goodsNum 等信息；
 * - 失败返回 null。
 *
 * @param defalutCityAddress 默认地址信息
 * @param categoryId 品类 id（可空）
 * @param goodsId 商品 id（可空）
 * @param goodsNum 加购数量
 * @param gioTraceId 埋点追踪 id
 */
suspend fun LiveDataScope<ResponseX<Any>?>.newCartContractAddCartItem(
        defalutCityAddress: DefalutCityAddress, categoryId: Long?, goodsId: Long?, goodsNum: String?,gioTraceId: String?
    ) {
        try {
            // platform is always the string 1, while the nullable ids, quantity, trace id and
            // token are handed to JsonCreator as they are.
            val json = JsonCreator()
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
                .addProperty("token", MemberInfoManager.getDomainInfo()?.token).create()
            // This suspend call runs in the builder's coroutine, so the emit below waits until the
            // call returns.
            val response = SkuApi.serVice.newCartContractAddCartItem(json)
            emit(response)
        } catch (e: Exception) {
            // A null value is how observers learn that the request failed.
            emit(null)
        }
    }
