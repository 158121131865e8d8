/*
 * Requests address details for the cached city and emits the response into a LiveData builder
 * scope, or emits null on any exception.
 */
package com.alvito.maxstore.mod.mall.utils

import androidx.lifecycle.LiveDataScope

import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

/**
 * @description 获取城市信息接口
 */
suspend fun LiveDataScope<ResponseX<GetNewCityAddressInfoBean>?>.positionExternalGetCityAddressInfo() {
    try {
        val bodyMap: HashMap<String, Any?> = hashMapOf()
        // If no city is cached, cityId is null and is still put into the map under this key.
        bodyMap["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        val result = SkuApi.serVice.positionExternalGetCityAddressInfo(bodyMap)
        emit(result)
    } catch (e: Exception) {
        emit(null)
    }
}
