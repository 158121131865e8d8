/*
 * Fetches address info for the member's cached city from the SKU service and emits the raw
 * response, or null if any exception is thrown.
 */
package com.alvito.maxstore.mod.ucenter.utils

import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

internal suspend fun LiveDataScope<ResponseX<GetNewCityAddressInfoBean>?>.positionExternalGetCityAddressInfo() {
    try {
        val params = HashMap<String, Any?>()
        // When no city info is cached, cityId is sent as null.
        params["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        val result = SkuApi.getSerVice().positionExternalGetCityAddressInfo(params)
        this.emit(result)
    } catch (e: Exception) {
        this.emit(null)
    }

}
