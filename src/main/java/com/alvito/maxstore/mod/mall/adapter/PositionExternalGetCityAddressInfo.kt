/*
 * Fetches address info for the cached city id and emits the service response, or null when
 * anything throws.
 */
package com.alvito.maxstore.mod.mall.adapter

import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

/**
 * 根据缓存的城市ID获取城市地址信息，失败时发送null
 */
internal suspend fun LiveDataScope<ResponseX<GetNewCityAddressInfoBean?>?>.positionExternalGetCityAddressInfo(){
    try {
        val requestMap = HashMap<String, Any?>()
        requestMap["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId

        val result = SkuApi.serVice.positionExternalGetCityAddressInfo(requestMap)
        // The cast checks only the ResponseX class at runtime; a null result fails this non-null
        // cast and lands in the catch.
        @Suppress("UNCHECKED_CAST")
        emit(result as ResponseX<GetNewCityAddressInfoBean?>)

    } catch (e: Exception) {
        emit(null)
    }
}
