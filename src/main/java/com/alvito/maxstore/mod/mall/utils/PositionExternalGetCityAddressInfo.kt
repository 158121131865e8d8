/*
 * Asks the SKU service for address info on the member's cached city and emits the response, or
 * emits null when the call throws.
 */
package com.alvito.maxstore.mod.mall.utils

import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

suspend fun LiveDataScope<ResponseX<GetNewCityAddressInfoBean>?>.positionExternalGetCityAddressInfo() {
    try {
        val map = HashMap<String, Any?>()
        // With no cached city, cityId goes into the request map as null.
        map["cityId"] = MemberInfoManager.cacheCityInfo?.cityId
        emit(SkuApi.serVice.positionExternalGetCityAddressInfo(map))
    } catch (e: Exception) {
        emit(null)
    }
}
