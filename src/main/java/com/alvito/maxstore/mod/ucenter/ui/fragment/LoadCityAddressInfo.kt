/*
 * Fetches address info for the cached city and emits the response into the LiveData scope; any
 * exception becomes an emitted null.
 */
package com.alvito.maxstore.mod.ucenter.ui.fragment

import androidx.lifecycle.LiveDataScope
import com.alvito.maxstore.lib.nethard.response.ResponseX
import com.alvito.maxstore.lib.sku.api.SkuApi
import com.alvito.maxstore.lib.sku.bean.GetNewCityAddressInfoBean
import com.alvito.maxstore.lib.under.manager.MemberInfoManager

private suspend inline fun LiveDataScope<ResponseX<GetNewCityAddressInfoBean>?>.loadCityAddressInfo() {
    try {
        val params = HashMap<String, Any?>()
        // If no city is cached, cityId is sent as null in the request map.
        params["cityId"] = MemberInfoManager.getCacheCityInfo()?.cityId
        val api = SkuApi.serVice.positionExternalGetCityAddressInfo(params)
        emit(api)
    } catch (e: Exception) {
        emit(null)
    }
}
